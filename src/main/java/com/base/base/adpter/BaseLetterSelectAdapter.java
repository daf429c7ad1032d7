/*
 * Abstract base that passes layout id 0 to BaseQuickAdapter's constructor.
 */
package com.base.base.adpter;

public abstract class BaseLetterSelectAdapter extends BaseQuickAdapter {

    protected BaseLetterSelectAdapter() {
        super(0);
    }
}
