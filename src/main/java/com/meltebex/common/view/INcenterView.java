/*
 * Callbacks for a paged list view: its data, an empty state and a loading footer.
 */
package com.meltebex.common.view;

import com.meltebex.common.entity.NcenterItem;

import java.util.List;

public interface INcenterView {
    void setData(List<NcenterItem> ncenterItems);
    void noData();
    void showFooter();
    void hideFooter();
    boolean isFooterShow();
}
