/*
 * Callback contract that lets list rows report which TwoBean the user tapped.
 */
package com.galsavio.pharmacyap.Adapter;

import com.galsavio.pharmacyap.Bean.TwoBean;

public interface CLickCallBack {
    void onClick(TwoBean bean);
}
