// Stand-in for the SimplifySpan library's clickable unit (cn.iwgang.simplifyspan.unit.SpecialClickableUnit): what a
// tap on a special text part calls.
package cn.iwgang.simplifyspan.unit;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    final OnClickableSpanListener listener;

    public SpecialClickableUnit(OnClickableSpanListener listener) {
        this.listener = listener;
    }
}
