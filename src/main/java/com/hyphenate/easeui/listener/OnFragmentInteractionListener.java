/*
 * Callbacks for a plain click and for a boolean showOrHideControler toggle.
 */
package com.hyphenate.easeui.listener;

public interface OnFragmentInteractionListener {
    void onClick();

    void showOrHideControler(boolean controler);
}
