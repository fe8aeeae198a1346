/*
 * A WebViewClient that relays page start and finish events to a PageListener and sends every
 * requested link out through IntentNavigator, never navigating the WebView itself.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.IntentNavigator;

public final class SugarWebViewClient extends WebViewClient {
    @NotNull
    public final PageListener pageHandler;
    public final String url;
    @NotNull
    public final AppCompatActivity context;

    public SugarWebViewClient(@NotNull PageListener pageHandler, String url, @NotNull AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(pageHandler, "sugarWebViewHandler");
        Intrinsics.checkNotNullParameter(context, "context");
        this.pageHandler = pageHandler;
        this.url = url;
        this.context = context;
    }

    public void onPageFinished(WebView view, String url) {
        // The base class runs first, then the listener.
        super.onPageFinished(view, url);
        this.pageHandler.pageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        this.pageHandler.pageStarted(view, url, favicon);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each intercepted URL is printed to standard output before it is handed off.
        System.out.println("Url : " + url);

        // Every link is handed off instead of being loaded in this WebView
        IntentNavigator.INSTANCE.openExternalLink(this.context, url, null);
        // Returning true tells the WebView the load was handled, so it does not navigate and the
        // current page stays.
        return true;
    }

    /**
     * Callers implement this to react to page start and finish; both methods get the WebView and
     * URL as the framework passes them.
     */
    public interface PageListener {
        void pageStarted(WebView view, String url, Bitmap favicon);

        void pageFinished(WebView view, String url);
    }
}
