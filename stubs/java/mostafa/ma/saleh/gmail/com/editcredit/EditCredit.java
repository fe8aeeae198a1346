// Stand-in for mostafa.ma.saleh.gmail.com.editcredit.EditCredit (EditCredit, not served): a card-number field that tells the card type.
package mostafa.ma.saleh.gmail.com.editcredit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCredit extends AppCompatEditText {

    public enum Card { VISA, MASTERCARD, AMEX, DISCOVER, UNKNOWN }

    public EditCredit(Context context) {
        super(context);
    }

    public EditCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The card type read off the number's leading digits. */
    public Card getCardType() {
        String number = getText() == null ? "" : getText().toString().replaceAll("\\D", "");
        if (number.matches("^4.*")) return Card.VISA;
        if (number.matches("^(5[1-5]|2[2-7]).*")) return Card.MASTERCARD;
        if (number.matches("^3[47].*")) return Card.AMEX;
        if (number.matches("^(6011|65|64[4-9]).*")) return Card.DISCOVER;
        return Card.UNKNOWN;
    }
}
