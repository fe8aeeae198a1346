/*
 * Fetches search results with a blocking call on a service built for the base URL, sending the
 * fixed bearer value as the header, and returns the response body. Any exception is printed and
 * the method returns null.
 */
package app.search;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.search.Query;
import com.app.sugarcosmetics.entity.search.SearchResponse;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class SearchRequest extends ApiRequest<Query, SearchResponse> {
    @Override
    public SearchResponse requestWithOutReactive(Query request) {
        try {
            SugarCosmeticService service = ApiClient.instance.createServiceForUrl(getBaseUrl(), SugarCosmeticService.class);
            String headers = getHeaders();
            if (headers != null) {
                return (SearchResponse) service.getSearchResponse(headers, request).execute().body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBaseUrl() {
        // When the backend.url property is set, the path segment is appended with no separator, so
        // the property needs a trailing slash.
        return System.getProperty("backend.url") != null ? System.getProperty("backend.url") + "searchtap/" : "https://YOUR_SEARCHTAP_APP_ID-fast.searchtap.net/";
    }

    @Override
    public String getHeaders() {
        return "Bearer YOUR_SEARCHTAP_API_TOKEN";
    }
}
