/*
 * Empty view type that the activity implements and the presenter stores.
 */
package com.brimebex.buyer.ui.web;

public interface WebViewContract {


}
