/*
 * Index constants pick positions in the RecyclerView array, one per named attribute; the array's
 * five values are set once in the static initializer.
 */
package android.support.v7.c;

public final class b_2 {
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int[] RecyclerView;

    static {
        RecyclerView = new int[]{16842948, 2130772307, 2130772308, 2130772309, 2130772310};
    }
}
