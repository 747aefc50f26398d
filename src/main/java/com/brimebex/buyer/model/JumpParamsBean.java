/*
 * Pairs a type with a code; MessageBean uses it for androidJumpParams.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class JumpParamsBean implements Serializable {

    public String type;
    public String code;
}
