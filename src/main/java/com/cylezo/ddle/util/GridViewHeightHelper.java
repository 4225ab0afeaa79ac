/*
 * Sets a GridView's layout height to the summed height of its rows plus the spacing between them,
 * reading the column count by reflection with a public-getter fallback.
 */
package com.cylezo.ddle.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

public class GridViewHeightHelper {

    public static void adjustHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
      
        if (listAdapter != null) {
            Class GridViewClass = gridView.getClass();
            int numColumns = 0;
            int horizontalSpacing = 0;
            
            try {
                // getDeclaredField looks only at the runtime class, so a GridView subclass or a
                // missing field lands in the catch, which uses getNumColumns floored at 1.
                Field mRequestedNumColumnsField = GridViewClass.getDeclaredField("mRequestedNumColumns");         
                mRequestedNumColumnsField.setAccessible(true);
                numColumns = (Integer)(mRequestedNumColumnsField.get(gridView));
                Field mRequestedHorizontalSpacingField = GridViewClass.getDeclaredField("mRequestedHorizontalSpacing");         
                mRequestedHorizontalSpacingField.setAccessible(true);
                horizontalSpacing = (Integer)(mRequestedHorizontalSpacingField.get(gridView));
    
            } catch (Exception e) {
                e.printStackTrace();
                numColumns = Math.max(1, gridView.getNumColumns());
            }
            
            int rowCount = 0;
            
            // Ceiling division: 7 items in 3 columns gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, while
            // 6 items give exactly 2.
            if (listAdapter.getCount() % numColumns > 0) {
                rowCount = listAdapter.getCount() / numColumns + 1;
            } else {
                rowCount = listAdapter.getCount() / numColumns;
            }
            
            int totalHeight = 0;
    
            for (int i = 0; i < rowCount; i++) {
                // One item is measured per row, taken from index i, so items 0 to rowCount - 1
                // supply the row heights.
                View listItem = listAdapter.getView(i, null, gridView);
                // A 0 spec means UNSPECIFIED, so each item reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Spacing is added only between rows: 3 rows add 2 gaps.
            params.height = totalHeight + gridView.getVerticalSpacing() * (rowCount - 1);
            gridView.setLayoutParams(params);
        }
    }
}
