/*
 * Declares one Retrofit GET call on the apps path. Its page argument is sent as the page query
 * parameter, and the parsed page arrives through an Observable.
 */
package api;

import io.reactivex.Observable;

import model.AppItem;

import responses.ListItem;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The maker's list of its other apps, page by page from 1. A page with no items ends the list.
 */
public interface MoreAppDataSource {
    @GET("apps")
    Observable<ListItem<AppItem>> fetchPage(@Query("page") int page);
}
