/*
 * Adds nothing to MyFragment, so it behaves exactly like MyFragment under another type.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;

public class IntelligentFragment extends MyFragment{
}
