/*
 * Maps numeric device-type codes to display names, meter groups, meter subtypes and broader
 * category codes. It also decides whether a code counts as a gateway or an IC-card meter. Codes
 * without a listed case fall back to UNKNOWN_TYPE, the unknown name, or are returned unchanged,
 * depending on the method.
 */
package com.melteren.watermeter.util;

import android.content.Context;

import com.melteren.watermeter.R;

public class WaterMeterTypes {

	/**
	 * Returned by getMeterGroup and getMeterSubtype for any code they do not list.
	 */
	public static final int UNKNOWN_TYPE = -1000;

	public static final int SUBTYPE_1000 = 1000;
	public static final int SUBTYPE_1001 = 1001;
	public static final int SUBTYPE_1002 = 1002;
	public static final int SUBTYPE_1003 = 1003;

	public static final int GROUP_2000 = 2000;
	public static final int GROUP_2001 = 2001;
	public static final int GROUP_2002 = 2002;
	public static final int GROUP_2003 = 2003;

	/**
	 * Same value as GROUP_2000, so normalizeMeterType's result for meters and gateway 37 compares
	 * equal to the water group from getMeterGroup.
	 */
	public static final int GROUP_2000_ALIAS = 2000;

	public static final int CLASS_3000 = 3000;

	public static final int CLASS_4000 = 4000;

	/**
	 * Any code without a case, including 0, gets the unknow_type string instead of null.
	 */
	public static String getMeterName(Context context, int meterType) {
		String name;
		switch (meterType) {
		case 6:
			name = context.getString(R.string.bue_water_meter);
			break;
		case 8:
			name = context.getString(R.string.ble_gas_meter);
			break;
		case 11:
			name = context.getString(R.string.lora_water_meter);
			break;
		case 12:
			name = context.getString(R.string.lora_gas_meter);
			break;
		case 15:
			name = context.getString(R.string.mechanics_water_meter);
			break;
		case 16:
			name = context.getString(R.string.mechanics_gas_meter);
			break;
		case 17:
			name = context.getString(R.string.ic_card_water_meter);
			break;
		case 18:
			name = context.getString(R.string.ic_card_gas_meter);
			break;
		case 19:
			name = context.getString(R.string.ble_electricity_meter);
			break;
		case 20:
			name = context.getString(R.string.lora_electricity_meter);
			break;
		case 21:
			name = context.getString(R.string.home_gatway);
			break;
		case 22:
			name = context.getString(R.string.magnet);
			break;
		case 23:
			name = context.getString(R.string.motion);
			break;
		case 24:
			name = context.getString(R.string.switch_zigbee);
			break;
		case 25:
			name = context.getString(R.string.weather_zigbee);
			break;
		case 26:
			name = context.getString(R.string.curtain_zigbee);
			break;
		case 27:
			name = context.getString(R.string.smoke_zigbee);
			break;
		case 28:
			name = context.getString(R.string.wleak_zigbee);
			break;
		case 29:
			name = context.getString(R.string.natgas_zigbee);
			break;
		case 30:
			name = context.getString(R.string.plug_zigbee);
			break;
		case 31:
			name = context.getString(R.string.plug86_zigbee);
			break;
		case 37:
			name = context.getString(R.string.stv_home_gatway);
			break;
		case 38:
			name = context.getString(R.string.ble_smart_lock);
			break;
		case 41:
			name = context.getString(R.string.zigbee_smart_lock);
			break;
		case 42:
			name = context.getString(R.string.cube_zigbee);
			break;
		case 43:
			name = context.getString(R.string.ctrlln1_zigbee);
			break;
		case 44:
			name = context.getString(R.string.ctrlln2_zigbee);
			break;
		case 45:
			name = context.getString(R.string.camara);
			break;
		case 49:
			name = context.getString(R.string.ty_rc);
			break;
		case 50:
			name = context.getString(R.string.ble_rc);
			break;
		case 51:
			name = context.getString(R.string.onu_gatway);
			break;
		case 52:
			name = context.getString(R.string.zfc_rc);
			break;
		case 53:
			name = context.getString(R.string.remote_smart_lock);
			break;
		case 122:
			name = context.getString(R.string.smart_yinxiang);
			break;
		case 123:
			name = context.getString(R.string.boguan_camera);
			break;
		default:
			name = context.getString(R.string.unknow_type);
			break;
		}
		return name;
	}

	/**
	 * Only the ten meter codes get a group: 6/11/15/17 are water, 8/12/16/18 gas and 19/20
	 * electricity; all others, including 21, return -1000.
	 */
	public static int getMeterGroup(int meterType) {
		int type = UNKNOWN_TYPE;
		switch (meterType) {
		// water meters
		case 6:
		case 11:
		case 15:
		case 17:

			type = GROUP_2000;
			break;
		// gas meters
		case 8:
		case 12:
		case 16:
		case 18:
			type = GROUP_2001;
			break;

		// electricity meters
		case 19:
		case 20:
			type = GROUP_2002;
			break;
		}
		return type;
	}

	/**
	 * The subtype is shared across water, gas and electricity by the kind of meter, matching the
	 * string resources in getMeterName: the ble codes 6/8/19 give 1000, lora 11/12/20 give 1001,
	 * ic_card 17/18 give 1002 and mechanics 15/16 give 1003. For example, 11 has group 2000 and
	 * subtype 1001.
	 */
	public static int getMeterSubtype(int meterType) {
		int type = UNKNOWN_TYPE;
		switch (meterType) {
		case 6:
		case 8:
		case 19:
			type = SUBTYPE_1000;
			break;
		case 11:
		case 12:
		case 20:
			type = SUBTYPE_1001;
			break;
		case 15:
		case 16:
			type = SUBTYPE_1003;
			break;
		case 17:
		case 18:
			type = SUBTYPE_1002;
			break;
		}
		return type;
	}

	// Maps a device type to its category code; unlisted types are returned unchanged.
	public static int normalizeMeterType(int type) {
		// 37 is grouped with the meters under 2000 and 0 becomes 4000. 21 and 45 are not listed
		// and come back unchanged, so normalizeMeterType(21) is 21.
		switch (type) {
		case 10:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 41:
		case 42:
		case 43:
		case 44:
			type = CLASS_3000;
			break;
		case 6:
		case 8:
		case 11:
		case 12:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 37:
			type = GROUP_2000_ALIAS;
			break;
		case 0:
			type = CLASS_4000;
			break;
		}

		return type;
	}

	/**
	 * 21 and 37 are checked directly because normalization does not send them to 3000; every code
	 * that does (10, 22–35, 41–44) also counts, so 22 is true and 6 is false.
	 */
	public static boolean isGatewayType(int type) {
		return type == 21 || type == 37
				|| normalizeMeterType(type) == CLASS_3000;
	}

	public static boolean isIcCardType(int type) {
		boolean isIcCardType = false;

		// True only for 17 and 18, the same codes that getMeterSubtype maps to 1002.
		switch (type) {
		case 18:
		case 17:
			isIcCardType = true;
			break;
		default:
			isIcCardType = false;
		}

		return isIcCardType;
	}
}
