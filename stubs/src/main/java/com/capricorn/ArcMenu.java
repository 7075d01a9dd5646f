// Stand-in for the ArcMenu library's view: a round "+" button in the bottom-left corner that opens
// its items on a quarter circle above and to the right of it; a tap on an item closes the menu and
// calls the item's listener.
package com.capricorn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArcMenu extends ViewGroup {
    private final TextView toggle;
    private final List<View> items = new ArrayList<>();
    private final int itemSize;
    private final int radius;
    private boolean expanded;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemSize = Math.round(48 * density);
        radius = Math.round(110 * density);
        toggle = new TextView(context);
        toggle.setText("+");
        toggle.setTextSize(24);
        toggle.setTextColor(Color.WHITE);
        toggle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFE65100);
        toggle.setBackground(circle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        addView(toggle);
    }

    /**
     * Adds an item; a tap on it closes the menu and calls the listener.
     */
    public void addItem(ImageView item, final OnClickListener listener) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
                listener.onClick(v);
            }
        });
        item.setVisibility(expanded ? VISIBLE : GONE);
        items.add(item);
        addView(item);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (View item : items) {
            item.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int size = radius + itemSize;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The button sits in the bottom-left corner; item i of n lies at 90*i/(n-1) degrees from
     * straight up, towards the right.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = b - t;
        toggle.layout(0, bottom - itemSize, itemSize, bottom);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(count == 1 ? 45 : 90.0 * i / (count - 1));
            int left = (int) Math.round(radius * Math.sin(angle));
            int top = bottom - itemSize - (int) Math.round(radius * Math.cos(angle));
            items.get(i).layout(left, top, left + itemSize, top + itemSize);
        }
    }
}
