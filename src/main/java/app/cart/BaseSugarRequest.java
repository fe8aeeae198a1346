/*
 * Narrows ApiRequest so that the request type must extend SugarRequest and the response type must
 * extend SugarResponse.
 */
package app.cart;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network2.ApiRequest;

public abstract class BaseSugarRequest<Request extends SugarRequest, Response extends SugarResponse> extends ApiRequest<Request, Response> {
}
