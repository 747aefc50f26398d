/*
 * Wraps a single ImFileBean, which carries only a file size.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class IMFileMain implements Serializable {

    /**
     * fileInfo : fileInfo
     */

    public ImFileBean fileInfo;

}
