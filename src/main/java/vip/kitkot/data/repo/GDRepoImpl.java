/*
 * Implements GDRepo by keeping the requested id in a field and returning an Observable that calls
 * GDHelper.downloadUrl and emits the final URL.
 */
package vip.kitkot.data.repo;

import io.reactivex.Observable;

import java.io.IOException;

import javax.inject.Inject;

import vip.kitkot.data.helper.GDHelper;
import vip.kitkot.repo.GDRepo;

public class GDRepoImpl implements GDRepo {
    private String gdId;

    @Inject GDHelper mGDHelper;

    @Inject GDRepoImpl(){}

    @Override public Observable<String> getVideoUrl(String id) {
        this.gdId = id;
        // fromCallable defers the network call until subscription, reads gdId at that time, and
        // delivers a thrown IOException as onError.
        return Observable.fromCallable(this::parse);
    }

    private String parse() throws IOException {
        return mGDHelper.downloadUrl(gdId);
    }
}
