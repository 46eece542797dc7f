/*
 * Loads items for a ContentQuery either as a list right away or through a PendingRequest that
 * reports to a Callback.
 */
package data.content;

import java.util.List;

import callbacks.Callback;

import requests.PendingRequest;

public interface ContentRepository {

    List loadItems(ContentQuery request);

    PendingRequest createRequest(ContentQuery request, final Callback handler);
}
