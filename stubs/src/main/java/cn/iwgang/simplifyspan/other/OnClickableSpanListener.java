// Stand-in for the SimplifySpan library's click listener (cn.iwgang.simplifyspan.other.OnClickableSpanListener):
// told which text view and which text part was tapped.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

public interface OnClickableSpanListener {
    void onClick(TextView tv, String clickText);
}
