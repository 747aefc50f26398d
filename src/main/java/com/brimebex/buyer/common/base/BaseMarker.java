package com.brimebex.buyer.common.base;

/**
 * <p>Description: 无数据返回时的结果</p>
 * Stands for a successful reply whose result is empty; ResultTransformer emits one because RxJava
 * does not carry null items.
 */
public class BaseMarker {
}
