/*
 * Contract for turning a raw list into a filtered list.
 */
package com.umeng.comm.ui.event;

import java.util.List;

public interface Filter {
    public List doFilte(List list);
}
