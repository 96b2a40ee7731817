/*
 * Holds a GDRepoImpl given at construction and declares no other members.
 */
package vip.kitkot.usecase;

import vip.kitkot.data.repo.GDRepoImpl;

public class GetVideoUrl {
    private final GDRepoImpl mRepo;

    public GetVideoUrl(GDRepoImpl repo) {
        mRepo = repo;
    }
}
