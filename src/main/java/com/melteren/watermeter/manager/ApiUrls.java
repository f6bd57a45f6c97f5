/*
 * Holds the server addresses the app calls. Each address is built once, when the class loads, by
 * appending a path to one base address, alongside a bare host name and a block of upper-case
 * aliases that copy some of those addresses. replaceBaseUrl points everything at another server
 * while the app runs: it reflects over every static String field of the class and swaps the old
 * base address, or the old host, for the new one. Code that reads a field after that call sees the
 * new server, but a string copied out of a field earlier keeps the old address.
 */
package com.melteren.watermeter.manager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;

/**
 * All members are public, static and non-final, so any class can read or reassign them.
 * replaceBaseUrl relies on the fields not being final, because it writes each one back through
 * reflection.
 */
public class ApiUrls {

	/**
	 * Static initializers run in textual order, so this field must stay above every address that
	 * concatenates it. The concatenation happens only once, at class load, so assigning a new
	 * value here later does not change the other fields; replaceBaseUrl rewrites them instead.
	 */
	public static String baseUrl = "http://api.meterhub.example:8282";

	/**
	 * Must be the host part of baseUrl. replaceBaseUrl compares field values against this exact
	 * string to decide which fields hold a bare host rather than a full address.
	 */
	public static String host = "api.meterhub.example";
	
	public static String registerUrl =  baseUrl +"/uis/user/regist" ;
	
	public static String queryPhoneRegisterUrl =  baseUrl +"/uis/user/queryPhoneRegister" ;
	
	public static String bindUrl =  baseUrl +"/uis/user/bind" ;
	
	public static String loginUrl =  baseUrl +"/uis/user/login" ;
	
	public static String getBasicUserInfoUrl =  baseUrl +"/uis/user/getBasicUserInfo" ;
	
	public static String queryIfBindUrl =  baseUrl +"/uis/user/queryIfBind" ;
	
	public static String updatePwdUrl =  baseUrl +"/uis/user/updatePwd" ;
	
	/**
	 * The paths are grouped by their second segment, such as user, smartHome, smartWaterMeter or
	 * smartWaterManage, and that segment is the part after "/uis/".
	 */
	public static String getHomeDeviceListUrl = baseUrl +"/uis/smartHome/getHomeDeviceList" ;
	
	public static String getSmartHomeListUrl = baseUrl +"/uis/smartHome/getSmartHomeList" ;
	
	public static String addSmartWaterMeterUrl = baseUrl +"/uis/smartWaterMeter/addSmartWaterMeter" ;
	
	public static String updateWaterMeterInfoUrl = baseUrl +"/uis/smartWaterMeter/updateWaterMeterInfo" ;
	
	public static String getMeterOptionCmdUrl = baseUrl +"/uis/smartWaterManage/getMeterOptionCmd" ;
	
	public static String queryWaterMeterInfoUrl = baseUrl +"/uis/smartWaterMeter/queryWaterMeterInfo" ;
	
	public static String queryWaterMeterPayStatInfoUrl = baseUrl +"/uis/smartWaterMeter/queryWaterMeterPayStatInfo" ;
	
	public static String queryConsumeRecordUrl =  baseUrl +"/uis/smartWaterMeter/queryConsumeRecord" ;
	
	public static String uploadUserHeadImgUrl =  baseUrl +"/uis/user/uploadUserHeadImg" ;
	
	public static String getUserHomePageInfoUrl =  baseUrl +"/uis/user/getUserHomePageInfo" ;
	
	public static String uploadFileUrl =  baseUrl +"/uis/common/uploadFile" ;
	
	
	public static String updateUserInfoUrl =  baseUrl +"/uis/user/updateUserInfo" ;
	
	public static String updateMobilePhoneUrl =  baseUrl +"/uis/user/updateMobilePhone" ;
	
	public static String feedbackUrl =  baseUrl +"/uis/user/feedback" ;
	
	public static String getUserMoneyInfoUrl = baseUrl +"/uis/money/getUserMoneyInfo" ;
	 
	public static String chargeUrl = baseUrl +"/uis/PingPPPay/charge" ;
	
	public static String chargeBackForWealthUrl =  baseUrl +"/uis/PingPPPay/chargeBackForWealth" ;
	public static String queryChargeRecUrl = baseUrl +"/uis/PingPPPay/queryChargeRec" ;
	
	
	public static String queryWaterPayInfoUrl =  baseUrl +"/uis/smartWaterMeter/queryWaterPayInfo" ;
	
	public static String addPropertyDetailedUrl =  baseUrl +"/uis/smartWaterMeter/addPropertyDetailed" ;
	
	public static String queryWaterPaySuccessUrl =  baseUrl +"/uis/smartWaterMeter/queryWaterPaySuccess" ;
	
	public static String queryMessageUrl = baseUrl +"/uis/smartWaterMeter/queryMessage" ;
	
	public static String deleteSmartDeviceUrl =  baseUrl +"/uis/smartHome/deleteSmartDevice" ;
	
	public static String getUpgradeInfoUrl =  baseUrl +"/uis/system/getUpgradeInfo" ;
	
	public static String queryNewUsersUrl = baseUrl + "/uis/smartWaterManage/queryNewUsers";

	public static String queryOperatorUrl = baseUrl + "/uis/smartWaterManage/queryOperator";

	public static String createOperatorUrl = baseUrl + "/uis/smartWaterManage/createOperator";

	public static String getOperatorInfoUrl = baseUrl + "/uis/smartWaterManage/getOperatorInfo";

	public static String getOperatorAreaUrl = baseUrl + "/uis/smartWaterManage/getOperatorArea";

	public static String getOperatorAreaTreeUrl = baseUrl + "/uis/smartWaterManage/getOperatorAreaTree";

	public static String getAreaUsersUrl = baseUrl + "/uis/smartWaterManage/getAreaUsers";

	public static String getMeterUserInfoUrl = baseUrl + "/uis/smartWaterManage/getMeterUserInfo";

	public static String getFeedBacksUrl = baseUrl + "/uis/smartWaterManage/getFeedBacks";

	public static String updateMeterUserInfoUrl = baseUrl + "/uis/smartWaterManage/updateMeterUserInfo";

	public static String getOperatorUsersUrl = baseUrl + "/uis/smartWaterManage/getOperatorUsers";

	public static String readWaterMeterInfoUrl = baseUrl + "/uis/smartWaterManage/readWaterMeterInfo";

	public static String getMeterPayMoneyUrl = baseUrl + "/uis/smartWaterManage/getMeterPayMoney";


	public static String bindPushChannelIdUrl = baseUrl + "/uis/push/bindPushChannelId";

	public static String pushMessageUrl = baseUrl + "/uis/smartWaterManage/pushMessage";

	public static String queryUserRegionAreasUrl = baseUrl + "/uis/smartWaterManage/queryUserRegionAreas";

	public static String handleFeedBacksUrl = baseUrl + "/uis/smartWaterManage/handleFeedBacks";


	public static String queryOperatorAuthsUrl = baseUrl + "/uis/smartWaterManage/queryOperatorAuths";


	public static String addUserMeterUrl = baseUrl + "/uis/smartWaterManage/addUserMeter";

	public static String getOperatorPricesUrl = baseUrl + "/uis/smartWaterManage/getOperatorPrices";

	public static String queryMeterInfoUrl = baseUrl + "/uis/smartWaterManage/queryMeterInfo";
	public static String queryChangeMeterInfoUrl = baseUrl + "/uis/smartWaterManage/queryChangeMeterInfo";


	
	/**
	 * Holds the same string as getSmartHomeListUrl. Both fields exist separately, and
	 * replaceBaseUrl rewrites each one on its own.
	 */
	public static String getSmartHomeListAltUrl = baseUrl +"/uis/smartHome/getSmartHomeList" ;
	
	public static String scanQrcodeLoginUrl =  baseUrl +"/uis/user/scanQrcodeLogin" ;
		
	public static String createSmartHomeUrl =  baseUrl +"/uis/smartHome/createSmartHome" ;
	
	public static String updateSmartHomeUrl =  baseUrl +"/uis/smartHome/updateSmartHome" ;
	
	public static String deleteSmartHomeUrl =  baseUrl +"/uis/smartHome/deleteSmartHome" ;
	
	public static String getSmartRoomListUrl = baseUrl +"/uis/smartHome/getSmartRoomList" ;
	
	public static String createSmartRoomUrl = baseUrl +"/uis/smartHome/createSmartRoom" ;
	
	public static String getPositionAdvertUrl = baseUrl +"/uis/advert/getPositionAdvert" ;
	
	public static String getRoomDeviceListUrl = baseUrl +"/uis/smartHome/getRoomDeviceList" ;
	
	public static String updateSmartRoomUrl = baseUrl +"/uis/smartHome/updateSmartRoom" ;
	
	
	public static String getWeatherInfoListUrl = baseUrl +"/uis/smartHome/getWeatherInfoList" ;
	
	public static String addHomeGatewayUrl =  baseUrl +"/uis/smartHome/addHomeGateway" ;
	
	public static String smartDeviceJoinNetRequestUrl =  baseUrl +"/uis/smartHome/smartDeviceJoinNetRequest" ;
	
	
	public static String addSmartDeviceUrl =  baseUrl +"/uis/smartHome/addSmartDevice" ;
	public static String addRemoteDeviceUrl =  baseUrl +"/uis/smartRemoteControl/addRemoteDevice" ;
	
	/**
	 * Holds the same address as getWeatherInfoListUrl.
	 */
	public static String getWeatherInfoListAltUrl = baseUrl +"/uis/smartHome/getWeatherInfoList" ;
	
	public static String getSmartGatewayDeviceListUrl = baseUrl +"/uis/smartHome/getSmartGatewayDeviceList" ;
	
	public static String deleteSmartRoomUrl = baseUrl +"/uis/smartHome/deleteSmartRoom" ;
	
	public static String getHomeSmartGatewayListUrl = baseUrl +"/uis/smartHome/getHomeSmartGatewayList" ;
	
	
	public static String getWleakAlarmInfoListUrl = baseUrl +"/uis/smartHome/getWleakAlarmInfoList" ;
	
	
	public static String getMotionAlarmInfoListUrl = baseUrl +"/uis/smartHome/getMotionAlarmInfoList" ;
	
	
	public static String getMagnetAlarmInfoListUrl = baseUrl +"/uis/smartHome/getMagnetAlarmInfoList" ;
	
	
	public static String getNatgasAlarmInfoListUrl = baseUrl +"/uis/smartHome/getNatgasAlarmInfoList" ;
	
	
	public static String getSmokeAlarmInfoListUrl = baseUrl +"/uis/smartHome/getSmokeAlarmInfoList" ;
	
	
	public static String setSmartDeviceFlagUrl =  baseUrl +"/uis/smartHome/setSmartDeviceFlag" ;
	
	
	public static String moveSmartDeviceUrl =  baseUrl +"/uis/smartHome/moveSmartDevice" ;
	
	
	public static String updateSmartDeviceInfoUrl =  baseUrl +"/uis/smartDevice/updateSmartDeviceInfo" ;
	
	
	/**
	 * Holds the same address as deleteSmartDeviceUrl. DELETE_DEVICE and DELETE_DEVICES below copy
	 * these two fields, so both aliases end up with one endpoint.
	 */
	public static String deleteSmartDeviceAltUrl = baseUrl +"/uis/smartHome/deleteSmartDevice" ;
	
	
	public static String devicePasswordValidateUrl =  baseUrl +"/uis/smartHome/devicePasswordValidate" ;
	
	
	
	public static String unlockUserAuthorizeUrl =  baseUrl +"/uis/smartLock/unlockUserAuthorize" ;
	
	
	public static String unlockRecordReportUrl =  baseUrl +"/uis/smartLock/unlockRecordReport" ;
	
	
	public static String getSmartLockUnlockRecordUrl =  baseUrl +"/uis/smartLock/getSmartLockUnlockRecord" ;
	
	
	public static String getSmartLockUserListUrl =  baseUrl +"/uis/smartLock/getSmartLockUserList" ;
	
	
	public static String updateSmartLockUserInfoUrl =  baseUrl +"/uis/smartLock/updateSmartLockUserInfo" ;
	
	
	public static String lockAlarmReportUrl =  baseUrl +"/uis/smartLock/lockAlarmReport" ;
	
	
	public static String getSmartLockAlarmInfoListUrl =  baseUrl +"/uis/smartLock/getSmartLockAlarmInfoList" ;
	
	
	
	
	public static String querySmartPlugInfoUrl =  baseUrl +"/uis/smartPlug/querySmartPlugInfo" ;
	
	
	public static String updateSmartPlugInfoUrl =  baseUrl +"/uis/smartPlug/updateSmartPlugInfo" ;
	
	
	public static String getSmartPlugLogInfoUrl =  baseUrl +"/uis/smartPlug/getSmartPlugLogInfo" ;
	
	
	public static String smartPlugControlUrl =  baseUrl +"/uis/smartPlug/smartPlugControl" ;
	
	
	public static String getSmartDeviceTimerListUrl = baseUrl +"/uis/smartDevice/getSmartDeviceTimerList" ;
	
	public static String querySwitchInfoUrl = baseUrl +"/uis/smartSwitch/querySwitchInfo" ;
	
	public static String smartSwitchControlUrl =  baseUrl +"/uis/smartSwitch/smartSwitchControl" ;
	

	public static String getSwitchLogInfoListUrl = baseUrl +"/uis/smartSwitch/getSwitchLogInfoList";

	public static String smartCurtainControlUrl =  baseUrl +"/uis/smartHome/smartCurtainControl" ;
	public static String querySmartCurtainInfoUrl = baseUrl +"/uis/smartHome/querySmartCurtainInfo" ;
	public static String getCurtainAlarmInfoListUrl = baseUrl +"/uis/smartHome/getCurtainAlarmInfoList" ;
	
	public static String addSmartDeviceTimerUrl = baseUrl +"/uis/smartDevice/addSmartDeviceTimer" ;
	
	
	public static String updateSmartDeviceTimerUrl = baseUrl +"/uis/smartDevice/updateSmartDeviceTimer" ;
	
	public static String deleteSmartDeviceTimerUrl = baseUrl +"/uis/smartDevice/deleteSmartDeviceTimer" ;
	
	public static String addSmartDeviceCountdownUrl = baseUrl +"/uis/smartDevice/addSmartDeviceCountdown" ;
	
	public static String getSmartDeviceCountdownUrl = baseUrl +"/uis/smartDevice/getSmartDeviceCountdown" ;
	
	public static String getSmartTaskListUrl = baseUrl +"/uis/smartTask/getSmartTaskList" ;
	
	public static String getExecuteDeviceListUrl = baseUrl +"/uis/smartTask/getExecuteDeviceList" ;
	
	public static String getTriggerDeviceListUrl = baseUrl +"/uis/smartTask/getTriggerDeviceList" ;
	
	public static String querySmartTaskUrl =  baseUrl +"/uis/smartTask/querySmartTask" ;
	
	public static String operateSmartTaskUrl =  baseUrl +"/uis/smartTask/operateSmartTask" ;
	
	public static String queryDeviceAlarmInfoListUrl = baseUrl +"/uis/smartDevice/queryDeviceAlarmInfoList" ; 
	
	public static String getSmartLockKeyListUrl =  baseUrl +"/uis/smartLock/getSmartLockKeyList" ;
	
	public static String deleteSmartLockKeyUrl =  baseUrl +"/uis/smartLock/deleteSmartLockKey" ;
	
	public static String queryParamListUrl = baseUrl +"/uis/smartTask/queryParamList" ;
	
	public static String addSmartTaskUrl =  baseUrl +"/uis/smartTask/addSmartTask" ;
	
	/**
	 * This field and the two Alt fields after the next one repeat querySmartTaskUrl,
	 * getSmartTaskListUrl and operateSmartTaskUrl exactly.
	 */
	public static String querySmartTaskAltUrl =  baseUrl +"/uis/smartTask/querySmartTask" ;
	
	public static String getSmartTaskListAltUrl =  baseUrl +"/uis/smartTask/getSmartTaskList" ;
	
	
	public static String operateSmartTaskAltUrl =  baseUrl +"/uis/smartTask/operateSmartTask" ;
	
	
	public static String deleteSmartTaskUrl =  baseUrl +"/uis/smartTask/deleteSmartTask" ;
	
	public static String queryDeviceTypeListUrl =  baseUrl +"/uis/smartDevice/queryDeviceTypeList" ;
	
	public static String getRemoteDeviceListUrl =  baseUrl +"/uis/smartRemoteControl/getRemoteDeviceList" ;

	public static String queryChangeMeterSuccessUrl =  baseUrl +"/uis/smartWaterManage/queryChangeMeterSuccess" ;


	public static String getSMSCodeUrl =  baseUrl +"/uis/smsController/getSMSCode" ;
	
	public static String sendSMSCodeUrl =  baseUrl +"/uis/smsController/sendSMSCode" ;
	
	public static String getCaptchaUrl =  baseUrl +"/uis/user/getCaptcha" ;
	
	public static String checkSMSCodeUrl = baseUrl +"/uis/smsController/checkSMSCode" ;
	
	public static String queryDeviceTypeListByCategoryUrl = baseUrl +"/uis/smartDevice/queryDeviceTypeListByCategory" ;
	
	public static String querySmartDeviceInfoUrl = baseUrl +"/uis/smartDevice/querySmartDeviceInfo" ;
	
	public static String shareDeviceUrl =  baseUrl +"/uis/smartHome/shareDevice" ;
	
	public static String joinHomeApplyUrl =  baseUrl +"/uis/smartHome/JoinHomeApply" ;
	
	public static String joinHomeUrl =  baseUrl +"/uis/smartHome/JoinHome" ;
	
	public static String refuseJoinHomeUrl =  baseUrl +"/uis/smartHome/refuseJoinHome" ;
	
	
	public static String logoutUrl = baseUrl + "/uis/user/logout" ;
	
	public static String queryRechargeRecordUrl = baseUrl + "/uis/smartWaterManage/queryRechargeRecord";
	
	public static String queryAdvertRecordUrl = baseUrl + "/uis/smartWaterManage/queryAdvertRecord";
	
	public static String queryNearChargingPileListUrl = baseUrl + "/uis/chargingPile/queryNearChargingPileList";

	
	public static String remoteControlerControlUrl = baseUrl + "/uis/smartControler/remoteControlerControl";
	
	public static String queryControlerInfoUrl = baseUrl + "/uis/smartControler/queryControlerInfo";
	
	public static String updateControlerUrl = baseUrl + "/uis/smartControler/updateControler";

	/**
	 * Holds the same address as queryDeviceAlarmInfoListUrl.
	 */
	public static String queryDeviceAlarmInfoListAltUrl = baseUrl + "/uis/smartDevice/queryDeviceAlarmInfoList";
	
	public static String checkMeterNoListUrl = baseUrl + "/uis/smartWaterManage/checkMeterNoList";
	

	public static String getBrandListUrl = baseUrl + "/uis/smartHome/getBrandList";
	
	public static String queryModelNumberListUrl = baseUrl + "/uis/smartRemoteControl/queryModelNumberList";
	
	public static String fuzzyQueryModelNumberListUrl = baseUrl + "/uis/smartRemoteControl/fuzzyQueryModelNumberList";
	
	public static String queryKeyValueListUrl = baseUrl + "/uis/smartRemoteControl/queryKeyValueList";
	
	public static String getKeySearchCodeListUrl = baseUrl + "/uis/smartRemoteControl/getKeySearchCodeList";
	
	public static String smartMatchToGetKeyValueListUrl = baseUrl + "/uis/smartRemoteControl/smartMatchToGetKeyValueList";
	
	public static String saveKeyValueListUrl = baseUrl + "/uis/smartRemoteControl/saveKeyValueList";
	
	public static String unknowRemoteControllerUrl = baseUrl + "/uis/smartRemoteControl/unknowRemoteController";
	
	public static String uploadButtonDataUrl = baseUrl + "/uis/smartRemoteControl/uploadButtonData";
	
	public static String uploadMarketInfoUrl = baseUrl + "/uis/smartRemoteControl/uploadMarketInfo";
	
	public static String uploadRemoteInfoUrl = baseUrl + "/uis/smartRemoteControl/uploadRemoteInfo";
	
	public static String getDeviceTokenUrl = baseUrl + "/uis/tuyaSmart/getDeviceToken";
	
	public static String getTuyaDeviceListUrl = baseUrl + "/uis/tuyaSmart/getTuyaDeviceList";
	
	public static String getTuyaKeySearchCodeListUrl = baseUrl + "/uis/tuyaSmart/getKeySearchCodeList";
	
	public static String sendKeyCodeUrl = baseUrl + "/uis/tuyaSmart/sendKeyCode";
	
	public static String controlTuYaDeviceUrl = baseUrl + "/uis/tuyaSmart/controlTuYaDevice";

	/**
	 * Holds the shared "/uis/" prefix with its trailing slash, so the smart lock paths that follow
	 * start without a leading slash. It must be declared before those fields, because Java rejects
	 * a simple-name read of a static field declared further down.
	 */
	public static String uisUrl = baseUrl + "/uis/";
	/**
	 * These addresses are built from uisUrl rather than baseUrl directly, but their text still
	 * begins with baseUrl, so replaceBaseUrl handles them the same way as the others.
	 */
	public static String getSmartLockListUrl = uisUrl + "smartLock/getSmartLockList";
	
	public static String querySmartLockInfoUrl = uisUrl + "smartLock/querySmartLockInfo";
	
	public static String smartLockControlUrl = uisUrl + "smartLock/smartLockControl";
	
	
	public static String bindSmartLockGatewayUrl = uisUrl + "smartLock/bindSmartLockGateway";


	public static String queryWeatherByIpUrl = baseUrl + "/uis/commonResource/queryWeatherByIp";

	// Rewrites every static String field of this class, swapping the current base URL for the given one.
	// 按功能命名的地址 (与上面同一接口)
	public static String HOST = host;
	/**
	 * The upper-case aliases copy the values of the fields they name when the class loads; they do
	 * not refer to those fields. Because of that, replaceBaseUrl has to rewrite the aliases as
	 * separate fields. It does so because they are static Strings, just as it rewrites HOST by
	 * matching it against the old host value.
	 */
	public static String REGISTER = registerUrl;
	public static String BIND_PUSH_CHANNEL_ID_URL = bindPushChannelIdUrl;
	public static String QUERY_USER_REGION_AREAS_URL = queryUserRegionAreasUrl;
	public static String GET_UPGRADE_INFO_URL = getUpgradeInfoUrl;
	public static String QUERY_ROOM_LIST = getSmartRoomListUrl;
	public static String QUERY_ROOM_DEVICE_LIST = getRoomDeviceListUrl;
	public static String QUERY_GATEWAY_DEVICE_LIST = getSmartGatewayDeviceListUrl;
	public static String CREATE_ROOM = createSmartRoomUrl;
	public static String DELETE_DEVICE = deleteSmartDeviceAltUrl;
	public static String DELETE_DEVICES = deleteSmartDeviceUrl;
	public static String RENAME_DEVICE = updateSmartDeviceInfoUrl;
	public static String MOVE_DEVICE_TO_ROOM = moveSmartDeviceUrl;
	public static String SET_DEVICE_FLAG = setSmartDeviceFlagUrl;
	public static String DEVICE_LIST = getHomeDeviceListUrl;
	public static String EXECUTE_DEVICE_LIST_URL = getExecuteDeviceListUrl;
	public static String TASK_LIST_URL = getSmartTaskListUrl;
	public static String GET_METER_OPTION_CMD = getMeterOptionCmdUrl;
	public static String UPDATE_METER_INFO = updateWaterMeterInfoUrl;
	public static String QUERY_RECHARGE_RECORD = queryRechargeRecordUrl;

	public static void replaceBaseUrl(String baseUrl) {

		// The parameter shadows the static field, so the class name is needed to reach the field.
		// The old values must be captured before the loop, because the loop also rewrites the
		// baseUrl and host fields, in whatever order getDeclaredFields returns them; a value read
		// after either field was rewritten would no longer match the other addresses.
		String oldUrl = ApiUrls.baseUrl;
		String oldHost = ApiUrls.host;
		// URI.create throws IllegalArgumentException for text that is not valid URI syntax. That
		// happens here, outside the try block, so it leaves the method before any field changes.
		// For input that parses but has no host part, getHost returns null, and the host fields
		// are then left unchanged.
		String newHost = URI.create(baseUrl).getHost();

		// getDeclaredFields lists only fields declared in this class, including private ones, and
		// returns them in no guaranteed order. The captured old values above make the result
		// independent of that order.
		Field[] declaredFields = ApiUrls.class.getDeclaredFields();
		for (Field field : declaredFields) {
			int modifiers = field.getModifiers();
			// Only static String fields are rewritten; the filter checks the exact type, so a
			// field of any other type is skipped. Every such field here is initialized to a
			// non-null value, which the equals call below relies on: a null value would throw a
			// NullPointerException that is not caught.
			if(Modifier.isStatic(modifiers) && field.getType() == String.class) {
				try {

					// For a static field, the object argument to get and set is ignored, so null
					// is passed.
					String value = (String) field.get(null);
					// A field whose whole value equals the old host gets the new host; today those
					// are host and HOST. Every other value has each occurrence of the old base
					// address replaced anywhere in the string, not only at its start. replaceAll
					// treats oldUrl as a regular expression and the new address as a replacement
					// pattern, in which $ and backslash have special meaning.
					String modifiedStrVal = (newHost != null && value.equals(oldHost)) ? newHost : value.replaceAll(oldUrl, baseUrl);

					// Writing back works only because the field is not final; a final static field
					// makes set throw IllegalAccessException, which lands in the handler below.
					field.set(null, modifiedStrVal);

				} catch (IllegalArgumentException e) {
					// A failure on one field prints its stack trace and the loop moves on, so the
					// remaining fields are still rewritten and the failed field keeps its old
					// address.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
