/*
 * Contract for fetching, asynchronously, a video URL for a given id.
 */
package vip.kitkot.repo;

import io.reactivex.Observable;

public interface GDRepo {

    Observable<String> getVideoUrl(String id);
}
