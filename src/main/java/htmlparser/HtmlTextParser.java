package htmlparser;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns a product description's HTML into styled text: setSource, then parse, then getResult.
 * Before parse the result is null.
 */
public final class HtmlTextParser {
    private String source = "";
    private Spanned result;

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void parse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(source);
        }
    }

    public Spanned getResult() {
        return result;
    }
}
