/*
 * Stand-in for com.roughike:bottom-bar, which no registry serves. It shows, as words, the tabs
 * listed in the XML resource that its layout names in bb_tabXmlResource (each <tab> with an id
 * and a title); the first one starts selected. A tap on a tab not yet selected selects it and
 * calls the select listener; a tap on the selected one calls the reselect listener.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BottomBar extends LinearLayout {
    private static final int SELECTED = Color.WHITE;
    private static final int UNSELECTED = 0xFF9FB6D9;
    private TextView selected;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF0D47A1);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                addTabs(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void addTabs(int xmlResource) {
        XmlResourceParser parser = getResources().getXml(xmlResource);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    TextView tab = new TextView(getContext());
                    tab.setId(parser.getAttributeResourceValue(null, "id", View.NO_ID));
                    tab.setText(parser.getAttributeValue(null, "title"));
                    tab.setGravity(Gravity.CENTER);
                    tab.setTextColor(selected == null ? SELECTED : UNSELECTED);
                    tab.setOnClickListener(this::onTabClick);
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                    if (selected == null) {
                        selected = tab;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        } finally {
            parser.close();
        }
    }

    private void onTabClick(View tab) {
        if (tab == selected) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tab.getId());
            }
            return;
        }
        selected.setTextColor(UNSELECTED);
        selected = (TextView) tab;
        selected.setTextColor(SELECTED);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    /**
     * This stub only stores the listener and calls it on later taps. The library's BottomBar also
     * calls it once, right when it is set, with the id of the tab currently selected, whenever the
     * bar has tabs.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
