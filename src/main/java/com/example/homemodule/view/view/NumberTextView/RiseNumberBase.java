/*
 * Chainable contract for an animated number view: the number and duration setters return the view,
 * start() is the trigger, and setOnEnd registers an end callback.
 */
package com.example.homemodule.view.view.NumberTextView;

/**
 * <h2>数字变化控件原始接口</h2>
 * <li>该类定义了设置动画+对外调用的一些接口
 *
 */
public interface RiseNumberBase {

    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener callback);

    public void start();

    public RiseNumberTextView withNumber(float number, boolean ifBless);
}
