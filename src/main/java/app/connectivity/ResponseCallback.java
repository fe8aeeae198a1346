/*
 * Turns a Retrofit response, whose body extends SugarResponse, into one of three subclass
 * callbacks: onSuccess, onError or onOutOfRange. handleResponse checks the HTTP code first, then
 * the body's own status code, and finally its status id. An unauthorized result at either level
 * goes to onSuccess as a synthetic response whose only set field is the unauthorized response
 * code. cls lets that synthetic response be built as the subclass type T.
 */
package app.connectivity;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public abstract class ResponseCallback<T extends SugarResponse> {
   public final Class<T> cls;

   public abstract void onError(T response);

   public abstract void onSuccess(T response);

   /**
    * Does nothing by default, so out-of-range results are dropped unless a subclass overrides
    * this.
    */
   public void onOutOfRange(T data) {
   }

   public ResponseCallback(Class<T> cls) {
      Intrinsics.checkNotNullParameter(cls, "cls");
      this.cls = cls;
   }

   public final void handleResponse(Response<T> response) {
      Intrinsics.checkNotNullParameter(response, "response");
      boolean delivered = false;

      try {
         // Only a response whose HTTP code equals RESULT_OK reads the body. Example: a null body
         // gives a null status code, the fallback below yields RESULT_OK, the status id is then
         // null, and no callback fires.
         if (response.code() == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {
            T body = response.body();
            String statusCode;
            if (body != null) {
               statusCode = body.getStatusCode();
            } else {
               statusCode = null;
            }

            // Falls back to the HTTP code when the body carries no status code
            int parsedStatusCode = Integer.parseInt(statusCode == null ? String.valueOf(response.code()) : statusCode);

            if (parsedStatusCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {
               T okBody = response.body();
               if (okBody != null) {
                  // The response code is set on the body before dispatch, so every callback sees
                  // it.
                  okBody.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_OK());
               }

               T result = response.body();
               Integer statusId;
               if (result != null) {
                  statusId = result.getStatusId();
               } else {
                  statusId = null;
               }

               if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
                  delivered = true;
                  this.onSuccess(result);
               } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getFAILED()) {
                  delivered = true;
                  this.onError(result);
               } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getOUT_OF_RANGE()) {
                  delivered = true;
                  this.onOutOfRange(result);
               }

               // A null status id, or one matching none of the three constants, fires no callback.
               return;
            }

            // An unauthorized code inside a successful HTTP response is treated like an HTTP-level
            // unauthorized response; any other body code falls through with no callback.
            if (parsedStatusCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
               Gson gson = new Gson();
               SugarResponse responsnse = new SugarResponse(null, null, null, null);
               responsnse.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());
               // Serializing the base SugarResponse and parsing it as cls produces an instance of
               // T that carries only the unauthorized code, which is what makes the cast valid.
               Object parsed = gson.fromJson(gson.toJson(responsnse), this.cls);
               Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(gson.toJson(testResponse), cls)");
               delivered = true;
               this.onSuccess((T) parsed);
            }
         } else if (response.code() == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
            Gson gson = new Gson();
            SugarResponse testResponse = new SugarResponse(null, null, null, null);
            testResponse.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());
            Object parsed = gson.fromJson(gson.toJson(testResponse), this.cls);
            delivered = true;
            this.onSuccess((T) parsed);
         } else {
            delivered = true;
            // Any other HTTP status reaches onError with a null body.
            this.onError(null);
         }
      } catch (Exception e) {
         // A non-numeric status code lands here through parseInt, as does any exception a subclass
         // callback throws; onError then receives null unless a callback has already fired.
         if (!delivered) {
            this.onError(null);
         }
         e.printStackTrace();
         System.out.println();
      }

   }
}
