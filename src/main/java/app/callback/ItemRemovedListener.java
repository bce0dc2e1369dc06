/*
 * One-method callback that takes the position of a removed item.
 */
package app.callback;

public interface ItemRemovedListener {
    void onItemRemoved(int position);
}
