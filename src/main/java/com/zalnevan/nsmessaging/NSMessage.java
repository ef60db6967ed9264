/*
 * Defines the shared base for the SMS/MMS message classes: literal slot keys for send requests,
 * send responses, incoming SMS and MMS frames, OTA ringtone, logo, WAP, bookmark and vCard
 * requests, and MMS delivery reports, plus size limits. Subclasses keep their data in one CAGFrame
 * held in m_SMSFrame and read or write it through these keys. getSMSFrame hands that frame out and
 * ToString dumps it. getHexaString renders text as uppercase hex of its UTF-16 bytes using the
 * hexaChars table. Five nested enums pair each constant with an explicit int returned by value().
 */
package com.zalnevan.nsmessaging;

import com.zalnevan.agendpoint.CAGFrame;
import com.zalnevan.agendpoint.iAGConstants;

import java.io.UnsupportedEncodingException;

/**
 * Base class for SMS MO/MT.
 * <p>It is not intended to be instantiated directly by the programmer,
 * but we use it as a base class for other classes in the {@link com.zalnevan.nsmessaging nsmessaging} package.
 * Therefore, describes only members useful in derived classes.</p>
 */
public class NSMessage implements iAGConstants {

	// property settings AGSMSServer value
	protected static final int SMS_MAX_SIZE = 160;
	/**
	 * Eight below SMS_MAX_SIZE (160 - 8 = 152), so a per-part budget is tighter than the
	 * single-message limit.
	 */
	protected static final int SMS_PART_MAX_SIZE = 152;
	/**
	 * getHexaString writes two hex digits per byte, so in that form 280 digits stand for 280 / 2 =
	 * 140 bytes.
	 */
	protected static final int SMS_UNICODE_MAX_SIZE_HEXA_STRING = 280;

	// strings associated with the slots of a request
	protected static final String AGSMS_REQ_SEND = "r_s_sms";
	/**
	 * Every constant below is a literal key, and Java string comparison is exact and
	 * case-sensitive, so editing a value changes which frame slot is written or read.
	 */
	protected static final String AGSMS_REQSLOT_SEND_MESSAGE = "MESSAGE";
	/**
	 * The char constant AGSMS_REQSLOTPARAM_SEND_TARGET_SEPARATOR further down, ';', is named after
	 * this slot.
	 */
	protected static final String AGSMS_REQSLOT_SEND_TARGET = "TARGET";
	protected static final String AGSMS_REQSLOT_OPT_SEND_PRIORITY = "PRIORITY";
	protected static final String AGSMS_REQSLOT_OPT_SEND_DELAY_DATE = "DELAY_DATE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_MESSAGE_CLASS_TYPE = "CLASS_TYPE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_VALIDITY_DATE = "VALIDITY_DATE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_NOTIFICATION = "NOTIFICATION";
  
	/**
	 * Unlike its neighbours this key is mixed case, "HexString", and it must be matched with that
	 * exact casing.
	 */
	protected static final String AGSMS_REQSLOT_OPT_SEND_HEXSTRING = "HexString";
	/**
	 * Same text as AGSMS_INCOMING_MESSAGE_BINARY, so the request and incoming sides share the key
	 * "BINARY".
	 */
	protected static final String AGSMS_REQSLOT_SEND_BINARY = "BINARY";

	/**
	 * Same text, "SMSMessageId", as AGSMS_INCOMING_MESSAGE_ID, so one key names the message id on
	 * both the send and incoming paths.
	 */
	protected static final String AGSMS_REQSLOT_OPT_ID_INCOMING = "SMSMessageId";
	protected static final String AGSMS_REQSLOT_SEND_MESSAGE_EXT_ID = "SMS_EXT_ID";

	protected static final String AGSMS_REQSLOT_SEND_DISPATCH_SHORT_CODE = "DISPATCH_SHORT_CODE";
	protected static final String AGSMS_REQSLOT_SEND_DISPATCH_OPERATOR = "DISPATCH_OPERATOR";
	protected static final String AGSMS_REQSLOT_SEND_DISPATCH_PRICE = "DISPATCH_PRICE";
	protected static final String AGSMS_REQSLOT_SEND_DISPATCH_APPLICATION = "DISPATCH_APPLICATION";
	protected static final String AGSMS_REQSLOT_SEND_DISPATCH_MESSAGE_TYPE = "DISPATCH_MESSAGE_TYPE";
	protected static final String NSMessaging_REQ_SEND_APPLICATION_TYPE = "APP_TYPE";


	// extended fields
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_PARAMS = "EXTENDED";
	/**
	 * Each key in this group is a plain name; the grouping comment above calls them extended
	 * fields, and the parent slot constant holds "EXTENDED".
	 */
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_TPUDHI = "TPUDHI";

	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_TPUDH = "TPUDH";
	/**
	 * The trailing lowercase b is part of the key "TPUDLb" and must be kept as written.
	 */
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_TPUDLb = "TPUDLb";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_TPPID = "TPPID";

	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_OADC = "OADC";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_ADC = "ADC";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_DCS = "DCS";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_ENCODING = "ENCODING";
	/**
	 * The constant name ends in NB_7BITS_CHAR, but the key text is just "CHARNB"; the next key is
	 * "BITNB".
	 */
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_NB_7BITS_CHAR = "CHARNB";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_NB_BITS = "BITNB";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_TPRP = "TPRP";

	protected static final String AGSMS_REQSLOT_OPT_UNICODE_HEXSTRING = "UNICODE_HEXSTRING";

	protected static final String AGSMS_REQSLOT_OPT_REMOTE_ORIGINAL_GATEWAY_ID = "NSG_ID";
	
	// extended fields
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_CHARGING_MESSAGE = "CHARGING_MESSAGE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_PRICE = "PRICE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_EDITOR = "EDITOR";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_SERVICE = "SERVICE";

	// extended fields
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_KEYWORD = "KEYWORD";
	/**
	 * Same text as NMG_MMS_MO_REQUESTID, so SMS send and MMS incoming both use "REQUESTID".
	 */
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_REQUESTID = "REQUESTID";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_IS_SESSION = "IS_SESSION";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_SERVICEID = "SERVICEID";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_SUBSCRIPTION = "SUBSCRIPTION";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_CONTENTTYPE = "CONTENTTYPE";
	protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_HANDSET = "HANDSET";

	// extended fields
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_MEDIA_TYPE = "MEDIA_TYPE";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_REQUEST_PIN = "REQUEST_PIN";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_SUBSCRIBE = "SUBSCRIBE";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_FOLLOW_UP = "FOLLOW_UP";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_UNSUBSCRIBE = "UNSUBSCRIBE";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_PIN = "PIN";
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
	/**
	 * Same text as NSMessaging_SMS_MO_EXTENDED_CONTRACTID, so the send and incoming sides share
	 * "CONTRACTID".
	 */
	protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_CONTRACTID = "CONTRACTID";

	// extended fields
	protected static final String AGSMS_REQSLOT_SEND_REAL_ALIAS = "REAL_ALIAS";

	// extended fields
  protected static final String NSMessaging_REQSLOT_OPT_SEND_EXTENDED_NO_SM_PROCESS = "NO_SM_PROCESS";

  // extended fields
  protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_ORIGINATED_MCC = "ORIGINATED_MCC";
  /**
   * The request-side keys are bare "ORIGINATED_MCC"/"ORIGINATED_MNC", while the incoming frame
   * uses "SMSOriginatedMCC"/"SMSOriginatedMNC"; values must be copied between the two explicitly.
   */
  protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_ORIGINATED_MNC = "ORIGINATED_MNC";
  /**
   * Same text as NSMessaging_SMS_MO_EXTENDED_PARENTAL_CONTROL_LEVEL, so one key serves both
   * directions.
   */
  protected static final String AGSMS_REQSLOT_OPT_SEND_EXTENDED_PARENTAL_CONTROL_LEVEL = "PARENTAL_CONTROL_LEVEL";

	// strings associated with the slots of a response
	protected static final String AGSMS_RESSLOT_SEND_MESSAGE_ADDRESS = "ADDRESS";
	/**
	 * The constant name says RESULT_CODE, but the response key is "STATUS".
	 */
	protected static final String AGSMS_RESSLOT_SEND_MESSAGE_RESULT_CODE = "STATUS";
	protected static final String AGSMS_RESSLOT_SEND_MESSAGE_ID_TICKET = "ID_TICKET";

	// command's specific char separator
	protected static final char AGSMS_REQSLOTPARAM_SEND_TARGET_SEPARATOR = ';';

	// parameters previously inside a String to find incoming MO message slots.
	protected static final String AGSMS_INCOMING_ARRAY_OF_MESSAGE = "ArrayOfMessage";
	/**
	 * Incoming SMS keys all begin with "SMS", while the MMS counterparts further down begin with
	 * "MMSMO".
	 */
	protected static final String AGSMS_INCOMING_MESSAGE = "SMSMessage";
	protected static final String AGSMS_INCOMING_MESSAGE_RECEIVED = "SMSMessageReceived";
	protected static final String AGSMS_INCOMING_MESSAGE_TYPED = "SMSMessageTyped";
	protected static final String AGSMS_INCOMING_MESSAGE_ALIAS = "SMSAlias";
	protected static final String AGSMS_INCOMING_MESSAGE_ALIAS_PROCESSED = "SMSAliasProcessed";

	protected static final String AGSMS_INCOMING_MESSAGE_SEPARATOR = "SMSSeparator";
	protected static final String AGSMS_INCOMING_MESSAGE_FIRST_WORD = "SMSFirstWord";
	protected static final String AGSMS_INCOMING_MESSAGE_SECOND_WORD = "SMSSecondWord";
	/**
	 * The second separator key is the first one with a "2" suffix, "SMSSeparator2", not a separate
	 * naming scheme.
	 */
	protected static final String AGSMS_INCOMING_MESSAGE_SEPARATOR_2 = "SMSSeparator2";

	protected static final String AGSMS_INCOMING_MESSAGE_ORIGIN = "SMSOrigin";
	protected static final String AGSMS_INCOMING_MESSAGE_DESTINATION_ADDRESS = "SMSDestinationAddress";
	protected static final String AGSMS_INCOMING_MESSAGE_ID = "SMSMessageId";
	/**
	 * Despite the NSMessaging prefix it follows the incoming "SMS..." key pattern; the MMS
	 * equivalent is "MMSMOGatewayId".
	 */
	protected static final String NSMessaging_SMS_MO_GATEWAY_ID = "SMSGatewayId";

	protected static final String AGSMS_INCOMING_MESSAGE_SMS_ID = "SMSMessageSMSId";

	protected static final String AGSMS_INCOMING_MESSAGE_DATE = "SMSDate";
	protected static final String AGSMS_INCOMING_MESSAGE_INTEGRATION_DATE = "SMSIntegrationDate";
	protected static final String AGSMS_INCOMING_MESSAGE_RECEIVAL_DATE = "SMSRecvDate";
	/**
	 * Four distinct date keys: "SMSDate", "SMSIntegrationDate", "SMSRecvDate" and "SMSDelivDate".
	 * Each is read separately, so they must not be merged.
	 */
	protected static final String AGSMS_INCOMING_MESSAGE_DELIVERY_DATE = "SMSDelivDate";

	protected static final String AGSMS_INCOMING_MESSAGE_LARGE_ACCOUNT = "SMSAccount";
	protected static final String AGSMS_INCOMING_MESSAGE_LARGE_ACCOUNT_NUMBER = "SMSLargeAccountNumber";

	protected static final String AGSMS_INCOMING_MESSAGE_OPERATOR_MCC = "SMSOperatorMCC";
	protected static final String AGSMS_INCOMING_MESSAGE_OPERATOR_MNC = "SMSOperatorMNC";

	protected static final String AGSMS_INCOMING_MESSAGE_ORIGINATED_MCC = "SMSOriginatedMCC";
	protected static final String AGSMS_INCOMING_MESSAGE_ORIGINATED_MNC = "SMSOriginatedMNC";

	protected static final String AGSMS_INCOMING_MESSAGE_LOGIN = "SMSLogin";
	/**
	 * Has the same value as AGSMS_REQSLOT_SEND_BINARY.
	 */
	protected static final String AGSMS_INCOMING_MESSAGE_BINARY = "BINARY";

	/**
	 * Same text as AGSMS_REQSLOT_OPT_SEND_EXTENDED_PARAMS, "EXTENDED". The MMS variant is instead
	 * "MMSMOExtendedParams".
	 */
	protected static final String AGSMS_INCOMING_MESSAGE_EXTENDED = "EXTENDED";
	protected static final String AGSMS_INCOMING_MESSAGE_MO_CONTEXT = "SMSMOContext";

	protected static final String AGSMS_INCOMING_MESSAGE_KEYWORD_FOUND = "SMSKeywordFound";
	protected static final String AGSMS_INCOMING_MESSAGE_KEYWORD_GENERIC = "SMSKeywordGeneric";
	protected static final String AGSMS_INCOMING_MESSAGE_KEYWORD_PROCESSED = "SMSKeywordProcessed";
	protected static final String AGSMS_INCOMING_MESSAGE_KEYWORD_LOCAL = "SMSKeywordLocal";

	/**
	 * Same text, "LBSData", as NMG_MMS_MO_LBS_DATA, so SMS and MMS incoming frames use one key for
	 * it.
	 */
	protected static final String AGSMS_INCOMING_MESSAGE_LBS_DATA = "LBSData";


	/**
	 * Parallels SMSMessage, SMSMessageReceived and SMSMessageTyped with "UH" inserted after "SMS".
	 */
	protected static final String NSMessaging_SMS_MO_UNICODE_HEXSTRING_MESSAGE = "SMSUHMessage";
	protected static final String NSMessaging_SMS_MO_UNICODE_HEXSTRING_MESSAGE_RECEIVED = "SMSUHMessageReceived";
	protected static final String NSMessaging_SMS_MO_UNICODE_HEXSTRING_MESSAGE_TYPED = "SMSUHMessageTyped";

	protected static final String NSMessaging_SMS_MO_ENCRYPTION_TYPE = "SMSMOEncryptionType";

	/**
	 * "TAC" matches NMG_MMS_MO_TAC exactly. The i-mode keys differ in case, "IMODEStatus" here and
	 * "IMODESTATUS" in NMG_MMS_MO_IMODE_STATUS, so they are distinct keys.
	 */
	protected static final String NSMessaging_SMS_MO_EXTENDED_TAC = "TAC";
	protected static final String NSMessaging_SMS_MO_EXTENDED_IMODE_STATUS = "IMODEStatus";
	protected static final String NSMessaging_SMS_MO_EXTENDED_MMS_STATUS = "MMSStatus";
	protected static final String NSMessaging_SMS_MO_EXTENDED_CONTRACTID = "CONTRACTID";

	/**
	 * The key text keeps the spelling "CONCATENED". A lookup spelled "CONCATENATED" would not
	 * match.
	 */
	protected static final String NSMessaging_SMS_MO_CONCATENED_MESSAGE_REFERENCE = "CONCATENED_MESSAGE_REFERENCE";
	protected static final String NSMessaging_SMS_MO_CONCATENED_MESSAGE_LENGTH = "CONCATENED_MESSAGE_LENGTH";
	protected static final String NSMessaging_SMS_MO_CONCATENED_MESSAGE_INDEX = "CONCATENED_MESSAGE_INDEX";

	/**
	 * Key "FAKE_MO", kept among the incoming extended keys.
	 */
	protected static final String NSMessaging_SMS_MO_EXTENDED_FAKE_MO = "FAKE_MO";

	/**
	 * Together with the two date keys below, these are named as extended incoming keys for
	 * subscription handling.
	 */
	protected static final String NSMessaging_SMS_MO_EXTENDED_SUBSCRIPTION_ACTION = "SUBSCRIPTION_ACTION";
	protected static final String NSMessaging_SMS_MO_EXTENDED_AUTO_RENEW_DATE = "AUTO_RENEW_DATE";
	protected static final String NSMessaging_SMS_MO_EXTENDED_AUTO_STOP_DATE = "AUTO_STOP_DATE";

	// extended fields
  protected static final String NSMessaging_SMS_MO_EXTENDED_PARENTAL_CONTROL_LEVEL = "PARENTAL_CONTROL_LEVEL";

	///////////////////////////////////////////////
	// Ringtone, Picture, Logo, WAP, vCard delivery attributes
	///////////////////////////////////////////////

	// Code libelle (or ticket) of OTA server.
	protected static final String OTAEXT_PEER_NAME = "OTAExt^Netsize";

	// REQUEST to OTAEXT Server
	protected static final String OTA_RING_REQUEST_ADD_RINGTONE = "AddRingtone";
	/**
	 * The request names in this group are mixed-case words such as "OperatorLogo". Each is exact
	 * text and case-sensitive.
	 */
	protected static final String OTA_LOGO_REQUEST_OPERATOR_LOGO = "OperatorLogo";
	protected static final String OTA_LOGO_REQUEST_GROUP_LOGO = "GroupLogo";
	protected static final String OTA_LOGO_REQUEST_PICTURE_MESSAGE = "PictureMessage";
	protected static final String OTA_LOGO_REQUEST_SCREENSAVER_LOGO = "ScreenSaverLogo";
	protected static final String OTA_LOGO_REQUEST_SCREENSAVER = "ScreenSaver";
	protected static final String OTA_WAP_REQUEST_CONFIGURE = "WapConfigure";
	protected static final String OTA_WAP_BOOKMARK_REQUEST = "WapBookmark";
	protected static final String OTA_WAPPUSH_SERVICE_INDICATION_REQUEST = "WapPushServiceIndication";
	protected static final String OTA_WAPPUSH_SERVICE_LOADING_REQUEST = "WapPushServiceLoading";
	protected static final String OTA_VCARD_REQUEST_CONFIGURE = "VCardConfigure";
	protected static final String OTA_POLY_RING_REQUEST_ADD_RINGTONE = "AddPolyRingTone";


	// Ringtone OTA SMS or EMS
	protected static final String OTA_RING_RINGTONE_CONFIG = "RingtoneConfig";
	protected static final String OTA_RING_RTX_FILE = "RTX_File";
	/**
	 * "File" is shared with OTA_LOGO_FILE, and "Target", "PhoneManufacturer" and "PhoneModel"
	 * repeat across the ringtone, logo, WAP, WAP push, bookmark and vCard groups. Each group keeps
	 * its own constant, but they all resolve to the same key text.
	 */
	protected static final String OTA_RING_FILE = "File";
	protected static final String OTA_RING_FILE_HEX_STR = "FileHexStr";
	protected static final String OTA_RING_TARGET = "Target";
	protected static final String OTA_RING_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_RING_PHONE_MODEL = "PhoneModel";
	protected static final String OTA_RING_SONG_NAME = "SongName";
	protected static final String OTA_EMS_IMELODY_COMPOSER = "Composer";

	/**
	 * Same text, "NbMaxSMS", as OTA_LOGO_NB_MAX_SMS.
	 */
	protected static final String OTA_RING_NB_MAX_SMS = "NbMaxSMS";
	/**
	 * Key text "F2M2PS", kept as written.
	 */
	protected static final String OTA_RING_FORCE_2_MATCH_2_PHONE_SPEC = "F2M2PS";

	protected static final String OTA_FORCE_EMS_7BITS_ENCODING = "FEMS7BitsEncoding";

	// Logo OTA SMS or EMS
	protected static final String OTA_LOGO_REQUEST_OPERATOR_LOGO_CONFIG = "OperatorLogoConfig";
	protected static final String OTA_LOGO_REQUEST_GROUP_LOGO_CONFIG = "GroupLogoConfig";
	protected static final String OTA_LOGO_REQUEST_PICTURE_MESSAGE_CONFIG = "PictureMessageConfig";
	protected static final String OTA_LOGO_REQUEST_SCREENSAVER_LOGO_CONFIG = "ScreenSaverLogoConfig";
	protected static final String OTA_LOGO_REQUEST_SCREENSAVER_CONFIG = "ScreenSaverConfig";

	protected static final String OTA_LOGO_FILE = "File";
	protected static final String OTA_LOGO_LOGO = "Logo";
	protected static final String OTA_LOGO_LOGO_HEX_STR = "LogoHexStr";
	protected static final String OTA_LOGO_TEXT = "Text";
	protected static final String OTA_LOGO_TARGET = "Target";
	protected static final String OTA_LOGO_MCC = "MCC";
	protected static final String OTA_LOGO_MNC = "MNC";
	protected static final String OTA_LOGO_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_LOGO_PHONE_MODEL = "PhoneModel";
	/**
	 * Has the same value as OTA_RING_NB_MAX_SMS above.
	 */
	protected static final String OTA_LOGO_NB_MAX_SMS = "NbMaxSMS";
	protected static final String OTA_LOGO_STORING_FILE_NAME = "StoreFileName";
	protected static final String OTA_LOGO_USE_AS_ANIMATED_ICON = "UseAsAnimIcon";
	protected static final String OTA_LOGO_PICTURE_NAME = "PictureName";

	// WAP REQUEST
	protected static final String OTA_WAP_WAP_CONFIG = "WapConfig";
	protected static final String OTA_WAP_TARGET = "Target";
	protected static final String OTA_WAP_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_WAP_PHONE_MODEL = "PhoneModel";

	// WAP PUSH SERVICE INDICATION REQUEST
	protected static final String OTA_WAPPUSH_SEVICE_INDICATION_CONFIG = "WapPushServiceIndicationConfig";
	protected static final String OTA_WAPPUSH_TARGET = "Target";
	protected static final String OTA_WAPPUSH_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_WAPPUSH_PHONE_MODEL = "PhoneModel";
	/**
	 * "Name" and "URL" are reused by the bookmark group, and "Name" again by the vCard group.
	 */
	protected static final String OTA_WAPPUSH_INDICATION_NAME = "Name";
	protected static final String OTA_WAPPUSH_INDICATION_URL = "URL";
	protected static final String OTA_WAPPUSH_INDICATION_ID = "Id";
	protected static final String OTA_WAPPUSH_INDICATION_CREATION = "Creation";
	protected static final String OTA_WAPPUSH_INDICATION_VALIDITY = "Validity";
	protected static final String OTA_WAPPUSH_INDICATION_ACTION = "Action";

	// BOOKMARK REQUEST
	protected static final String OTA_WAP_BOOKMARK_CONFIG = "WapBookmarkConfig";
	protected static final String OTA_WAP_BOOKMARK_TARGET = "Target";
	protected static final String OTA_WAP_BOOKMARK_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_WAP_BOOKMARK_PHONE_MODEL = "PhoneModel";
	protected static final String OTA_WAP_BOOKMARK_NAME = "Name";
	protected static final String OTA_WAP_BOOKMARK_URL = "URL";

	// VCard REQUEST
	protected static final String OTA_VCARD_REQUEST_VCARD_CONFIG = "VCardConfig";
	protected static final String OTA_VCARD_TARGET = "Target";
	protected static final String OTA_VCARD_PHONE_MANUFACTURER = "PhoneManufacturer";
	protected static final String OTA_VCARD_PHONE_MODEL = "PhoneModel";
	protected static final String OTA_VCARD_NAME = "Name";
	protected static final String OTA_VCARD_TELEPHONE = "Tel";

	// IMEI UTF8 encoded
	protected static final String OTA_IMEI_UTF8_ENCODED = "UTF8IMEI";

	// NSG information
	protected static final String OTA_NSG_LOGIN = "NSG.UsrLogin";
	/**
	 * These keys are dotted, "NSG." followed by a field, unlike the flat keys elsewhere in the
	 * class.
	 */
	protected static final String OTA_NSG_PASSWORD = "NSG.UsrPassword";
	protected static final String OTA_NSG_NOTIFICATION = "NSG.Notification";
	protected static final String OTA_NSG_OADC = "NSG.OADC";
	protected static final String OTA_NSG_DELAY_DATE = "NSG.DelayDate";
	protected static final String OTA_NSG_VALIDITY_DATE = "NSG.ValidityDate";

	// TMN result frame
	protected static final String OTA_NSG_RESULT_FRAME = "NSG";
	/**
	 * A dotted key again, "EXTENDED.SMS_ID", combining the extended prefix with a field name.
	 */
	protected static final String OTA_TMN_OTAP_SMS_ID = "EXTENDED.SMS_ID";

	// Phone models supported
	protected static final String OTA_UNSPECIFIED_PHONE_MODEL = "Unspecified";
	/**
	 * Model identifiers are short strings, not numbers; the one-touch values at the end contain a
	 * space, as in "OT 301".
	 */
	protected static final String OTA_NOKIA_3210_PHONE_MODEL = "3210";
	protected static final String OTA_NOKIA_5110_PHONE_MODEL = "5110";
	protected static final String OTA_NOKIA_5130_PHONE_MODEL = "5130";
	protected static final String OTA_NOKIA_6110_PHONE_MODEL = "6110";
	protected static final String OTA_NOKIA_6130_PHONE_MODEL = "6130";
	protected static final String OTA_NOKIA_6150_PHONE_MODEL = "6150";
	protected static final String OTA_NOKIA_6210_PHONE_MODEL = "6210";
	protected static final String OTA_NOKIA_6250_PHONE_MODEL = "6250";
	protected static final String OTA_NOKIA_7110_PHONE_MODEL = "7110";
	protected static final String OTA_NOKIA_8810_PHONE_MODEL = "8810";
	protected static final String OTA_NOKIA_8210_PHONE_MODEL = "8210";
	protected static final String OTA_NOKIA_8850_PHONE_MODEL = "8850";
	protected static final String OTA_NOKIA_8890_PHONE_MODEL = "8890";
	protected static final String OTA_NOKIA_9110_PHONE_MODEL = "9110";
	protected static final String OTA_ERICSSON_R320_PHONE_MODEL = "R320";
	protected static final String OTA_ERICSSON_R380_PHONE_MODEL = "R380";
	protected static final String OTA_ALCATEL_ONETOUCH301_PHONE_MODEL = "OT 301";
	protected static final String OTA_ALCATEL_ONETOUCH302_PHONE_MODEL = "OT 302";
	protected static final String OTA_ALCATEL_ONETOUCH303_PHONE_MODEL = "OT 303";
	protected static final String OTA_ALCATEL_ONETOUCH304_PHONE_MODEL = "OT 304";

	// Older OTA constants (request, result, ...):
	protected static final String OTA_WAP_REQUEST_CONFIGURE_7110_V1 = "C7110";
	protected static final String OTA_WAP_CONFIG_NOKIA_7110_V1 = "CfgN7110";
	protected static final String OTA_WAP_CONFIG_TARGET_V1 = "CfgTgt";
	/**
	 * The older login keys are "NSG.Login" and "NSG.Password", while the current ones are
	 * "NSG.UsrLogin" and "NSG.UsrPassword". The two sets are not interchangeable.
	 */
	protected static final String OTA_NSG_LOGIN_V1 = "NSG.Login";
	protected static final String OTA_NSG_PASSWORD_V1 = "NSG.Password";

	///////////////////////////////////////////////
	// MMS
	///////////////////////////////////////////////

	// strings associated with the slots of a response
	protected static final String NMG_RESSLOT_SEND_MMS_ADDRESS = "MmsAddress";
	/**
	 * MMS response keys start with "Mms", where the SMS response keys are upper case, as in
	 * "ADDRESS".
	 */
	protected static final String NMG_RESSLOT_SEND_MMS_ID_TICKET = "MmsIDTicket";
	protected static final String NMG_RESSLOT_SEND_MMS_STATUS = "MmsStatus";

	// strings associated with the slots of a request
	protected static final String NMG_REQ_SEND_MMS = "r_s_mms";
	/**
	 * Request keys for MMS sending are "Mms"-prefixed. NMG_REQ_SEND_MMS, "r_s_mms", parallels
	 * "r_s_sms" for SMS.
	 */
	protected static final String NMG_REQ_SEND_MMS_TARGET	= "MmsTarget";
	protected static final String NMG_REQ_SEND_MMS_SUBJECT = "MmsSubject";
	protected static final String NMG_REQ_SEND_MMS_DATA = "MmsData";
	protected static final String NMG_REQ_SEND_MMS_CLASS = "MmsClass";
	protected static final String NMG_REQ_SEND_MMS_PRIORITY = "MmsPriority";
	protected static final String NMG_REQ_SEND_MMS_NOTIFICATION = "MmsNotification";


	// parameters in a String to find incoming MMS MO delivery slots.
	protected static final String NMG_MMS_MO_DATA = "MMSMOData";
	/**
	 * Mirrors the incoming SMS subject keys: "MMSMOSubject", "...Received" and "...Typed".
	 */
	protected static final String NMG_MMS_MO_SUBJECT = "MMSMOSubject";
	protected static final String NMG_MMS_MO_SUBJECT_RECEIVED = "MMSMOSubjectReceived";
	protected static final String NMG_MMS_MO_SUBJECT_TYPED = "MMSMOSubjectTyped";

	protected static final String NMG_MMS_MO_ALIAS = "MMSMOAlias";
	protected static final String NMG_MMS_MO_ALIAS_PROCESSED = "MMSMOAliasProcessed";

	protected static final String NMG_MMS_MO_SEPARATOR = "MMSMOSeparator";
	protected static final String NMG_MMS_MO_FIRST_WORD = "MMSMOFirstWord";
	protected static final String NMG_MMS_MO_SECOND_WORD = "MMSMOSecondWord";
	protected static final String NMG_MMS_MO_SEPARATOR_2 = "MMSMOSeparator2";

	/**
	 * Origin, destination, id and gateway id mirror the incoming SMS keys with the "MMSMO" prefix.
	 */
	protected static final String NMG_MMS_MO_ORIGIN = "MMSMOOrigin";
	protected static final String NMG_MMS_MO_DESTINATION_ADDRESS = "MMSMODestinationAddress";
	protected static final String NMG_MMS_MO_ID = "MMSMOId";
	protected static final String NMG_MMS_MO_GATEWAY_ID = "MMSMOGatewayId";

	protected static final String NMG_MMS_MO_MMS_ID = "MMSMOMMSId";

	/**
	 * The MMS date keys spell out "Receival" and "Delivery", while the SMS keys use "Recv" and
	 * "Deliv".
	 */
	protected static final String NMG_MMS_MO_DATE = "MMSMODate";
	protected static final String NMG_MMS_MO_INTEGRATION_DATE = "MMSMOIntegrationDate";
	protected static final String NMG_MMS_MO_RECEIVAL_DATE = "MMSMOReceivalDate";
	protected static final String NMG_MMS_MO_DELIVERY_DATE = "MMSMODeliveryDate";

	/**
	 * Account, operator and originated network keys follow the SMS set with the "MMSMO" prefix.
	 */
	protected static final String NMG_MMS_MO_LARGE_ACCOUNT = "MMSMOLargeAccount";
	protected static final String NMG_MMS_MO_LARGE_ACCOUNT_NUMBER = "MMSMOLargeAccountNumber";
	protected static final String NMG_MMS_MO_OPERATOR_MCC = "MMSMOOperatorMCC";
	protected static final String NMG_MMS_MO_OPERATOR_MNC = "MMSMOOperatorMNC";
	protected static final String NMG_MMS_MO_ORIGINATED_MCC = "MMSMOOriginatedMCC";
	protected static final String NMG_MMS_MO_ORIGINATED_MNC = "MMSMOOriginatedMNC";

	protected static final String NMG_MMS_MO_LOGIN = "MMSMOLogin";
	protected static final String NMG_MMS_MO_EXTENDED_PARAMS = "MMSMOExtendedParams";
	protected static final String NMG_MMS_MO_CONTEXT = "MMSMOContext";

	/**
	 * The keyword keys mirror the four "SMSKeyword..." keys.
	 */
	protected static final String NMG_MMS_MO_KEYWORD_FOUND = "MMSMOKeywordFound";
	protected static final String NMG_MMS_MO_KEYWORD_GENERIC = "MMSMOKeywordGeneric";
	protected static final String NMG_MMS_MO_KEYWORD_PROCESSED = "MMSMOKeywordProcessed";
	protected static final String NMG_MMS_MO_KEYWORD_LOCAL = "MMSMOKeywordLocal";

	protected static final String NMG_MMS_MO_LBS_DATA = "LBSData"; 

	// mm7-deliver messages
	protected static final String NMG_MMS_MO_CONTENTID_XML_ENVELOPE = "452348-mm7-deliver";
	protected static final String NMG_MMS_MO_REQUESTID = "REQUESTID";
	protected static final String NMG_MMS_MO_TAC = "TAC";
	protected static final String NMG_MMS_MO_IMODE_STATUS = "IMODESTATUS";

	// MMS delivery report
	protected static final String NMG_MMS_SR_EVENT = "MMSSREvent";
	/**
	 * Delivery report keys use the "MMSSR" prefix, except the network code keys two lines below.
	 */
	protected static final String NMG_MMS_SR_REASON = "MMSSRReason";
	protected static final String NMG_MMS_SR_DATE = "MMSSRDate";
	protected static final String NMG_MMS_SR_ID = "MMSSRId";
	protected static final String NMG_MMS_SR_EXT_ID = "MMSSRExtId";
	protected static final String NMG_MMS_SR_LOGIN = "MMSSRLogin";
	/**
	 * These report keys drop the "SR" part and read "MMSMCC"/"MMSMNC". Any reader must use exactly
	 * this text.
	 */
	protected static final String NMG_MMS_SR_MCC	= "MMSMCC";
	protected static final String NMG_MMS_SR_MNC	= "MMSMNC";


	/**
	 * Declared without an initializer, so it stays null until a subclass assigns it. getSMSFrame
	 * and ToString both read it.
	 */
	protected com.zalnevan.agendpoint.CAGFrame m_SMSFrame;

	/**
	 * Returns the field itself rather than a copy, so changes a caller makes to the frame are seen
	 * by this message object.
	 */
	protected com.zalnevan.agendpoint.CAGFrame getSMSFrame() {
		return m_SMSFrame;
	}

	///////////////////////////////////////////////////////
// Parse	an unicode string	to an	hexadecimal	string
///////////////////////////////////////////////////////
	protected static String getHexaString(String value)	throws UnsupportedEncodingException {
		// Builds the result one byte at a time into a buffer. For each byte it appends the digit
		// for the high nibble, then the digit for the low nibble.
		StringBuffer oBuffer = new StringBuffer();	

		// Java's "UTF-16" charset writes big-endian bytes after a FE FF byte-order mark, so "A"
		// becomes FE FF 00 41 and the result is "FEFF0041". The charset is one every Java platform
		// must support, and a null value throws NullPointerException.
		byte []bytes = value.getBytes("UTF-16");

		for (int nIndex = 0; nIndex < bytes.length; nIndex++) {
			byte	b =	bytes[nIndex];
			// The byte is signed and sign-extends when shifted, so the mask is needed. For example
			// b = 0xFE (-2) gives -2 >> 4 = -1, and -1 & 0xF = 15, which maps to "F". The low
			// nibble is -2 & 0xF = 14, which maps to "E".
			oBuffer.append(hexaChars[(b >> 4) & 0xF]);
			oBuffer.append(hexaChars[b & 0xF]);	
		}

		// The result is exactly twice the encoded byte count in length and uses uppercase digits
		// only.
		return oBuffer.toString();
	}

	// dump of the underlying frame
	public String ToString() {
		// The method name has a capital T, so it does not override Object.toString, and string
		// concatenation will not call it. It throws NullPointerException while m_SMSFrame is
		// unset.
		return m_SMSFrame.Dump();
	}

	/**
	 * Maps a nibble value of 0 to 15 to its uppercase hex digit. The entries are Strings rather
	 * than chars, so each is appended as a one-character string.
	 */
	public static final String[] hexaChars = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	// constant for OTA return code
	public enum OTAReturnCode {

		/**
		 * Each constant carries an explicit code through value(), separate from its ordinal.
		 * otaMaxReturnCode is declared first, so its ordinal is 0 while its value is 51999.
		 */
		otaMaxReturnCode	(51999),
		otaSuccess (51000),
		otaInvalidPreferences (51001),
		otaNSGExtensionNotLoaded	(51002),
		otaUnableToLoadPreferences	(51003),
		otaUnableToLoadOperatorCodes	(51004),
		otaInvalidBrokerSessionReference (51005),
		otaUnknownPrefix4MCC_MNC (51006),
		otaMCC_MNCProcessError	(51007),
		otaMCCProcessError (51008),
		otaMNCProcessError (51009),
		otaMidi2RTTLError (51010),
		otaRingToneTooLongError	(51011),
		otaOpenRTXFileError	(51012),
		otaReadRTXFileError (51013),
		otaRTXSongNameError (51014),
		otaRTXCtrlSectionError (51015),
		otaRTXDefaultDurationError (51016),
		otaRTXDefaultScaleError (51017),
		otaRTXDefaultBeatsError	(51018),
		otaRTXReadNotesError (51019),
		otaOpenLogoFileError (51020),
		otaReadLogoFileError (51021),
		otaOpenNOLFileError	(51022),
		otaOpenNLMFileError (51023),
		otaOpenNGGFileError (51024),
		otaOpenBMPFileError	(51025),
		otaOpenGIFFileError (51026),
		otaOpenJPGFileError (51027),
		otaReadNOLFileError (51028),
		otaReadNLMFileError	(51029),
		otaReadNGGFileError	(51030),
		otaReadBMPFileError (51031),
		otaReadGIFFileError	(51032),
		otaReadJPGFileError (51033),
		otaInvalidLogoSizeError	(51034),
		/**
		 * Shares 51034 with otaInvalidLogoSizeError, so value() alone cannot tell these two
		 * constants apart.
		 */
		otaInvalidPictureSizeError (51034),
		otaLogoTooLongError (51035),
		otaBufferConversionError (51036),
		otaGetTempFileError (51037),
		otaInvalidFileSizeError (51038),
		otaOpenFileError (51039),
		otaNumberOfSmsExceedsMaximum (51040),
		otaInvalidFileType (51041),
		otaTMNUnableToInitParameters (51042),
		otaTMNUnableToOpenConnection (51043),
		otaTMNUnableToCloseConnection (51044),
		otaTMNSendError (51045),
		otaTMNReadError (51046),
		otaTMNParseError (51047),
		otaTMNOpenTemporaryFileError	(51048),
		otaTMNWriteTemporaryFileError (51049),
		otaTMNCreateTemporaryFileError (51050),
		/**
		 * The codes jump from 51050 to 51053, so 51051 and 51052 belong to no constant here.
		 */
		otaTMNInvalidPreferences (51053),
		otaTMNCopyFile	(51054),
		otaTMNDeleteFile (51055),
		otaTMNConvertEquipementError (51056),
		otaTMNExtractParametersError (51057),
		otaTMNError	(51058),
		otaTMNUnableToGetAccountInfo	(51059),
		otaPolyRingReadMIDIError (51060),
		otaPolyRingConvertToMSEQError (51061);

		/**
		 * Set only by the constructor and final, so each constant's code is fixed at class load.
		 */
		private final int value;
		OTAReturnCode(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

	};

	/**
	 * Equals otaSuccess's value. Subtracting it from a code gives an offset, for example
	 * otaOpenFileError gives 51039 - 51000 = 39.
	 */
	protected static final int otaBaseReturnCode = 51000;

	/**
	 * Values run 0 to 17 in declaration order, so value() equals ordinal() for every constant.
	 * Inserting a constant anywhere but the end without renumbering would break that match.
	 */
	public enum HandsetType {
		ns_htUnknown (0),
		ns_htNokia (1),
		ns_htEricsson (2),
		ns_htAlcatel (3),
		ns_htPhilips (4),
		ns_htSiemens (5),
		ns_htMotorola (6),
		ns_htSagem (7),
		ns_htSamsung (8),
		ns_htPanasonic (9),
		ns_htMitsubishi	(10),
		ns_htSony	(11),
		ns_htBosch (12),
		ns_htTrium (13),
		ns_htSendo (14),
		ns_htBenefon (15),
		ns_htNEC	(16),
		ns_htEMS (17);


		private final int value;
		HandsetType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

	};

	/**
	 * Values 0 to 4 follow declaration order, so value() equals ordinal() here as well.
	 */
	public enum WapPushAction {
		ns_wpaSignalNone	(0),
		ns_wpaSignalLow	(1),
		ns_wpaSignalMedium	(2),
		ns_wpaSignalHigh	(3),
		ns_wpaDelete (4);


		private final int value;
		WapPushAction(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	};

	/**
	 * Values 0 to 3 match declaration order, so Personal is 0 and Auto is 3 under both value() and
	 * ordinal().
	 */
	public enum MmsClass {
		Personal (0),
		Informational (1),
		Advertisement (2),
		Auto (3);


		private final int value;
		MmsClass(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	};

	/**
	 * Values 0, 1 and 2 follow declaration order, with none as 0 and ssl as 2.
	 */
	public enum EncryptionLevel {
		none(0),
		basic(1),
		ssl(2);

		private final int value;
		EncryptionLevel(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	};
}
