package info.ind_ex.extools.Utils;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * Sets HTML text, such as sub- and superscripts, on a TextView.
 */
public class TextviewUtils {

    public static void setHTMLText(Context context, TextView textView, int resId) {
        // The resource string is parsed as HTML, so "<" and "&" in it are read as markup.
        setHTMLText(textView, context.getString(resId));
    }

    public static void setHTMLText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
