/*
 * A Retrofit interface with one GET call. Its label and page arguments become query parameters,
 * and the answer comes once through a Single.
 */
package app.api;

import app.model.Page;

import io.reactivex.Single;

import responses.ListItem;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The pages server: the colouring pages filed under a label ("home"), page by page from 1.
 */
public interface PageApi {
    @GET("pages")
    Single<ListItem<Page>> getPages(@Query("label") String label, @Query("page") int page);
}
