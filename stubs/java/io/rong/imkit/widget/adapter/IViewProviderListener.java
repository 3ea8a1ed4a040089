// Stand-in for RongCloud IMKit's IViewProviderListener (not served here): a provider's view reports a click (e.g. -7: play a voice message).
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
