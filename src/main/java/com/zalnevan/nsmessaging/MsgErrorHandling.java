/*
 * Three nested enums map symbolic constants to fixed integer codes: SmsError holds 0 plus codes
 * from 10000 to 11999, SrEvent holds eight small codes, and SrError holds codes from 0 to 10029
 * followed by eight single-bit flag values. Each enum stores its code in a final field set by its
 * constructor and exposes it through value(). None offers a reverse lookup, so turning a received
 * int back into a constant means scanning values() and comparing value(). The integers, not
 * ordinals or declaration order, carry the meaning, and no state or call order is shared between
 * the enums.
 */
package com.zalnevan.nsmessaging;

/**
 * Has no fields or methods of its own and only groups the three nested enums, so callers write
 * references such as MsgErrorHandling.SrError.nsgSMHasExpired.
 */
public class MsgErrorHandling {

    /**
     * Constants are declared in strictly ascending value order, so for this enum alone compareTo
     * and sorting by the enum agree with sorting by value(); inserting a new constant out of
     * numeric order would break that agreement.
     */
    public enum SmsError {

        /**
         * The only SmsError constant outside 10000 to 11999, so a test like value() >= 10000
         * separates it from all other constants here.
         */
        agSuccess(0),
        /**
         * Values cluster in blocks of hundreds (10000s, 10100s, 10200s and so on up to 11500s)
         * with gaps between blocks, so a new constant needs an unused number and must not reuse
         * one, since a scan of values() returns the first match.
         */
        agsmsMissingRequest(10000),
        agsmsInvalidRequest(10001),
        agsmsAuthentificationNeeded(10002),
        agsmsInsufficientRights(10003),
        agsmsMissingArguments(10004),
        agsmsMissingParameter(10005),
        agsmsUnimplementedService(10006),
        agsmsInvalidParameter(10007),
        agsmsUnavailableService(10008),
        agsmsDeprecatedService(10009),
        agsmsEmptyParameter(10010),
        /**
         * The block jumps from 10010 to 10050, leaving 10011 to 10049 without a constant in this
         * enum; SrError's last code, 10029, falls in this gap.
         */
        agsmsNullPointer(10050),
        agsmsExceptionDuringProcess(10051),
        agsmsLoginInvalidLoginOrPassword(10100),
        agsmsLoginInvalidDbUserInformation(10101),
        agsmsLoginAccountLocked(10102),
        agsmsLoginOrganisationLocked(10103),
        agsmsLoginInternalProcessError(10104),
        agsmsAuthentificationError(10105),
        agsmsServiceAccessViolation(10106),
        agsmsLoginInvalidDatabaseIPAddress(10107),
        agsmsLoginInvalidIPAddress(10108),
        agsmsInvalidDispatchParameters(10109),
        agsmsInvalidSubAccountInformation(10110),
        /**
         * Codes 10200 to 10236 run without gaps, which is the longest contiguous run in SmsError.
         */
        agsmsSendLongMessageTooLong(10200),
        agsmsSendShortMessageTooLong(10201),
        agsmsSendPriorityExceedsLimit(10202),
        agsmsSendDelayRightNotHeld(10203),
        agsmsSendInvalidAddressType(10204),
        agsmsSendAddressTooLong(10205),
        agsmsSendAddressInvalidDbContent(10206),
        agsmsSendAddressInvalidFormat(10207),
        agsmsSendUnableToProcessAddress(10208),
        agsmsSendBroadcastRightNotHeld(10209),
        agsmsInternalErrorAddingStreamCtrl(10210),
        agsmsSendMessageQuotaExceeded(10211),
        agsmsInternalErrorInvalidIdReturned(10212),
        agsmsInternalErrorQueueingMessage(10213),
        agsmsInternalErrorInvOutIdReturned(10214),
        agsmsSendAllowedMsgsCountExceeded(10215),
        agsmsSendUnsupportedTelcoCarrier(10216),
        agsmsSendExtendedParamFrameTooLarge(10217),
        agsmsSendShortBinaryMessageTooLong(10218),
        agsmsSendTargetIsInBlackList(10219),
        agsmsSendAccountTelcoCarrierLocked(10220),
        agsmsSendTargetCountLimitExceeded(10221),
        agsmsSendErrorDecodingMSISDNCode(10222),
        agsmsSendBarredMSISDN(10223),
        agsmsUnspecifiedRequestId(10224),
        agsmsRequestIdInvalidFreeAccount(10225),
        agsmsSendBadMSISDNLength(10226),
        /**
         * This constant and the one at 10230 differ only by the trailing 2 in their names; callers
         * that test for one do not match the other, because the values differ.
         */
        NSMessagingServiceUnavailableResubmitMT(10227),
        NSMessagingInvalidParsedAddressFormat(10228),
        NSMessagingRouteAccessDenied(10229),
        NSMessagingServiceUnavailableResubmitMT2(10230),
        NSMessagingInvalidMSISDNFormat(10231),
        NSMessagingInvalidMSISDNFarTooShort(10232),
        NSMessagingInvalidMSISDNFarTooLong(10233),
        NSMessagingInvalidMSISDNTooShort(10234),
        NSMessagingInvalidMSISDNTooLong(10235),
        NSMessagingInvalidMSISDNNoMatchingPrefixFound(10236),
        /**
         * Numbering skips from 10236 to 10258 here, so 10237 to 10257 have no constant.
         */
        NSMessagingInvalidMMSDataSlotType(10258),
	    NSMessagingMMSExceedsMaximumAllowedSize(10259),

        /**
         * The blank line above does not affect the enum; the constants keep their ascending order
         * across it.
         */
        agsmsUpdIdDoesNotMatchAnyMessage(10300),
        agsmsUpdInternalErrorQueueingMessage(10301),
        agsmsUpdInternalErrorGettingStatus(10302),
        agsmsDelIdDoesNotMatchAnyMessage(10400),
        agsmsDelInternalErrorQueueingMessage(10401),
        agsmsDelInternalErrorGettingStatus(10402),
        agsmsDBPoolIsBusy(10500),
        agsmsDBDeadLocked(10501),
        agsmsRsndInternalErrorGettingStatus(10600),
        agsmsRsndInternalErrorQueueingMsg(10601),
        agsmsBadStatType(10700),
        agsmsCannotCancel(10750),
        agsmsInvalidDriverInterface(11000),
        agsmsRequestInterfaceSwitchMismatch(11001),
        agsmsRequestInterfaceSwitchInvalid(11002),
        agsmsRequestInterfaceUnimplemented(11003),
        agsmsCoreAccessTemporaryLocked(11004),
        agsmsRestoreStatusCompleted(11005),
        agsmsLimitDeviceCountExceeded(11100),
        agsmsLimitQueueCountExceeded(11101),
        agsmsLimitOrganisationCountExceeded(11102),
        agsmsLimitAccountCountExceeded(11103),
        agsmsDevicesBeingLoaded(11200),
        agsmsDeviceAlreadyExists(11201),
        agsmsUnableToLoadDeviceQueues(11202),
        agsmsUnableToLoadDeviceLinks(11203),
        agsmsUnableToLoadDevice(11204),
        /**
         * This pair has the largest values in SmsError and are themselves constants, so testing
         * whether an int lies between them needs both value() results, e.g. 11700 lies inside
         * 11500..11999 while 12000 does not.
         */
        NSMessagingLBSMTReturnCodeMin(11500),
        NSMessagingLBSMTReturnCodeMax(11999);

        /**
         * Set once by the constructor and never changed, so each constant's code is fixed for the
         * life of the program.
         */
        private final int value;

        /**
         * Enum constructors run once per constant when the enum class is initialised; the argument
         * in each declaration above is the only source of the code.
         */
        SmsError(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code, not ordinal(); for agsmsMissingRequest the ordinal is 1 but
         * value() is 10000.
         */
        public int value() {
            return value;
        }

    }

    /**
     * Codes 0 to 6 follow declaration order, so value() equals ordinal() for the first seven
     * constants, but NotificationTimeout has ordinal 7 and value 24, so code that stores or sends
     * ordinal() instead of value() would be wrong for that constant.
     */
    public enum SrEvent {

        /**
         * Code 0 is the lowest value; a zero read from an uninitialised int field therefore
         * matches this constant when looked up.
         */
        Pending(0),
        RetryPending(1),
        RetryFailed(2),
        Sent(3),
        SentPending(4),
        Delivered(5),
        NotDelivered(6),
        /**
         * Codes 7 to 23 have no constant, so a lookup by int for any of them finds nothing and
         * callers must handle the miss.
         */
        NotificationTimeout(24);

        /**
         * Holds the declared code, fixed after construction like the other enums' fields.
         */
        private final int value;

        /**
         * Invoked once for each of the eight constants during class initialisation.
         */
        SrEvent(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code; e.g. Delivered gives 5 and NotificationTimeout gives 24.
         */
        public int value() {
            return value;
        }

    }

    /**
     * Error constants from 0 up to 10029 are declared in ascending order, then eight flag
     * constants with values 1 to 128 follow, so declaration order and numeric order differ and
     * sorting by the enum does not sort by value().
     */
    public enum SrError {

        /**
         * Value 0 here is distinct from the success flag nsgTypeSuccess, whose value is 1.
         */
        nsgNoFurtherInfo(0),
        /**
         * Values 1 to 16 are taken only by flag constants, so the error codes start at 17.
         */
        nsgMemoryFull(17),
        nsgSMDeletedMissingArgument(24),
        nsgRPIDAlreadyInUse(27),
        nsgServiceTemporaryNotAvailable(28),
        nsgNetworkTimeout(29),
        nsgSCCongetion(30),
        nsgMsgQueueFull(31),
        nsgWrongPhoneNumber(91),
        nsgStandardTextNotValid(110),
        nsgIllegalErrorCode(112),
        nsgUnexpectedDataValue(113),
        nsgErrorInAddressSC(114),
        nsgInvalidValidityPeriod(115),
        nsgInvalidMsgLength(117),
        nsgInvalidDateFormat(126),
        /**
         * Codes 200 to 303 form a dense band with a few gaps, e.g. 208 to 211 and 284 have no
         * constant.
         */
        nsgUnknownSMSCError(200),
        nsgUnknownSuscriber(201),
        nsgNotProvisioned(202),
        nsgNotSupported(203),
        nsgAbsentSuscriber(204),
        nsgCallBarred(205),
        nsgSMSNotProvisioned(206),
        nsgErrorInMS(207),
        nsgSMAlreadyExist(212),
        nsgSMHasExpired(214),
        nsgDestinationUnavailable(217),
        nsgSMDeletedBySMSC(223),
        nsgSMTypeNotValid(225),
        nsgOperationBarred(231),
        nsgDeliveryFail(232),
        nsgMSNotEquiped(233),
        nsgIllegalMS(234),
        nsgMSNotASuscriber(235),
        nsgUnableToUnpackGSMMsg(236),
        nsgUnableToConvertToIA5(237),
        nsgTargetInBlackList(243),
        nsgTargetRefusedByOperator(244),
        nsgReasonNotSuppliedByOperator(245),
        nsgSentAndBilled(246),
        nsgXMLError(247),
        nsgXMLAuthentificationError(248),
        nsgXMLTagInvalid(249),
        nsgXMLHashCodeInvalid(250),
        nsgXMLInvalidContractID(251),
        nsgXMLParsingFailed(252),
        nsgXMLContractNotFound(253),
        nsgXMLInternalServerError(254),
        nsgXMLInternalParserError(255),
        nsgXMLInvalidMessageType(256),
        nsgXMLBillingUnavailable(257),
        nsgXMLPushNotAllowed(260),
        nsgXMLErrorInRequest(262),
        nsgXMLTooManyConnection(263),
        nsgXMLInvalidElementContend(264),
        nsgXMLTransactionAlreadyProcessed(265),
        nsgXMLUnrecognisedDTD(266),
        nsgXMLSMSTooLong(267),
        nsgXMLAccountDisabled(268),
        nsgXMLMissingFielsInMessage(269),
        nsgXMLBadDocument(270),
        nsgXMLSystemFailure(271),
        nsgXMLIncorrectNumberParameters(272),
        /**
         * These eight constants keep upper-case segments in their names; they are referenced
         * exactly as written, with values 273 to 280.
         */
        nsgHTTP_ERROR_INTERNET_TIMEOUT(273),
        nsgHTTP_ERROR_INTERNET_INTERNAL_ERROR(274),
        nsgHTTP_ERROR_INTERNET_INVALID_URL(275),
        nsgHTTP_ERROR_INTERNET_NAME_NOT_RESOLVED(276),
        nsgHTTP_ERROR_INTERNET_CANNOT_CONNECT(277),
        nsgHTTP_ERROR_INTERNET_CONNECTION_ABORTED(278),
        nsgHTTP_ERROR_INTERNET_CONNECTION_RESET(279),
        nsgHTTP_ERROR_INTERNET_CLIENT_AUTH_CERT_NEEDED(280),
        nsgNotBilled(281),
        nsgMAMInvalidParametersValue(282),
        nsgMAMInvalidParameterOrCommand(283),
        nsgMAMMessagesQuotaExhausted(285),
        nsgMAMCommandTooLong(286),
        nsgMAMServiceUnavaible(287),
        nsgMAMInvalidMsgID(288),
        nsgMAMReceiveCarBeforeOK(289),
        nsgMAMMissingParameters(290),
        nsgMAMConnectionClosed(291),
        nsgMAMInvalidCommand(292),
        nsgUCPCLSVChecksumError(293),
        nsgUCPCLSVUnknownOperation(296),
        nsgUCPCLSVAuthentificationError(297),
        nsgSystemFailure(301),
        nsgProtocolError(302),
        nsgUnknownSC(303),
        nsgUCPCLSVPPBCommunicationError(353),
        nsgUCPCLSVSQLLoginFailure(354),
        nsgUCPCLSVBlackListdatabaseError(355),
        nsgUCPCLSVTimsdatabaseError(356),
        nsgUCPCLSVCdrdatabaseError(357),
        nsgUCPCLSVPremiumChargingError(358),
        nsgUCPCLSVUniqueKeyExpired(359),
        nsgUCPCLSVUniqueKeyInvalid(360),
        nsgDriverPriceUndefined(361),
        nsgCIMDGenericError(370), // CIMD specific error
        nsgCIMDSubmissionError(371),
        /**
         * Jumps from 371 to 403 and then to 606, so the codes between have no constant.
         */
        nsgSMDeleted_SMInSMSC(403),
        nsgReverseChargingNotAllowed(606),
        nsgSONIQMQChecksumError(701),
        nsgSONIQMQPriceGroupIllegal(702),
        nsgSONIQMQBillingAccountIllegal(703),
        nsgSONIQMQInvalidorMissingSNO(704),
        nsgSONIQMQBillingError(705),
        nsgXMLTransactionIdNotFound(706),
        nsgXMLDuplicateTransaction(707),
        nsgXMLQueryNameNotFound(708),
        nsgXMLDataBaseError(709),
        nsgXMLNetworkError(710),
        nsgXMLProblemWithEnabler(711),
        nsgXMLProblemWithAccount(712),
        nsgXMLSubscriberBarred(713),
        nsgXMLPrepaidRateFailure(715),
        nsgXMLPostpaidRateFailure(716),
        nsgXMLServiceIDUnknown(718),// ServiceID not identified
        nsgXMLUnknowCostServiceID(719),   //  ServiceID not allowed to be displayed on bill
        nsgXMLInsufficientCredit(720),
        nsgXMLParametersOutRange(721),
        nsgXMLVoidOutTimeout(722),
        nsgXMLHTTTPageNotFound(723),
        nsgDriverMSISDNCheckingError(724),
        nsgXMLPermissionDenied(725),
        /**
         * Codes 750 to 755 and 760 to 780 are two separate runs, with 756 to 759 unassigned.
         */
        nsgInvalidTransaction(750),
        nsgSpecifiedMTSequenceAlreadyReceived(751),
        nsgInvalidServiceID(752),
        nsgInvalidMTSequenceNumberingOrServiceID(753),
        nsgInvalidTransactionWrongLAID(754),
        nsgSubscriptionClosed(755),
        nsgUCPHTTPServiceDown(760),
        nsgUCPHTTPSameMessageInTimeFrame(761),
        nsgUCPHTTPFaultyAthentification(762),
        nsgUCPHTTPUCPFormatError(763),
        nsgUCPHTTPServiceBlocked(764),
        nsgUCPHTTPIncorrectPass(765),
        nsgUCPHTTPActiveSessionExceded(766),
        nsgUCPHTTPInvalidRequestName(767),
        nsgUCPHTTPErrorFromSMSc(768),
        nsgUCPHTTPMissingValueID(769),
        nsgUCPHTTPMissingID(770),
        nsgUCPHTTPMissingValuePasswd(771),
        nsgUCPHTTPMissingPasswd(772),
        nsgUCPHTTPMissingValueMSISDN(773),
        nsgUCPHTTPMissingMSISDN(774),
        nsgUCPHTTPMissingValueAmount(775),
        nsgUCPHTTPMissingAmount(776),
        nsgUCPHTTPBalanceTooLow(777),
        nsgUCPHTTPRecipientUnknown(778),
        nsgUCPHTTPBadValueForParameters(779),
        nsgNSInetError(780),
        nsgRoutingSuccess(800), // mean suscceded, but routed
        nsgRoutingMaxHopCountReached(801), // max hop count reached
        nsgRoutingInternalSuccess(802), /* mean suscceded, but internally routed */
        /**
         * Codes continue from 803 to 850 with gaps at 843, 844 and 849.
         */
        nsgXMLForbidden(803),
        nsgXMLAddrError(804),
        nsgXMLAddrNotFound(805),
        nsgXMLPushIDNotFound(806),
        nsgXMLCapabilitiesMM(807),
        nsgXMLCapabilitiesNotSupported(808),
        nsgXMLDuplicatePushID(809),
        nsgXMLCancelNotPossible(810),
        nsgXMLServerError(811),
        nsgXMLNotImplemented(812),
        nsgXMLBadVersion(813),
        nsgXMLNotPossible(814),
        nsgXMLMultipleAddr(815),
        nsgXMLTransformationFailure(816),
        nsgXMLDeliveryMethod(817),
        nsgXMLCapabilitiesUnavailable(818),
        nsgXMLRequitedNetwork(819),
        nsgXMLReplacement(820),
        nsgXMLServiceFailure(821),
        nsgXMLServiceUnvailable(822),
        nsgXMLInvalidInput(823),
        nsgXMLBarringCheckFailed(824),
        nsgXMLOperatorCheckFailed(825),
        nsgXMLSubmitFailed(826),
        nsgXMLMISSING_TARGET(827),
        nsgXMLMISSING_ORIGINATOR(828),
        nsgXMLMISSING_SUBJECT(829),
        nsgXMLMISSING_IDTICKET(830),
        nsgXMLMISSING_PRICE(831),
        nsgXMLMISSING_MULTIMEDIA_DATA(832),
        nsgXMLMISSING_MULTIMEDIA_FILE(833),
        nsgXMLMMSCT_SENDING_ERROR(834),
        nsgXMLINIT_SERVLET_FAIL(835),
        nsgXMLUnknownVASPUsername(836),
        nsgXMLUnknownOriginator(837),
        nsgXMLUnknownTarget(838),
        nsgXMLHighThroughput(839),
        nsgXMLIncompleteMultipart(840),
        nsgXMLBadRequest(841),
        nsgXMLMISSING_ACCOUNT(842),
        nsgXMLMultipartSendingError(845),
        nsgErrorInAckDecoding(846),
        nsgErrorInBillingAckDecoding(847),
        nsgErrorAckIsNotValid(848),
        nsgErrorBillingObjectIsNull(850),
        nsgCryptedNumberError(870), // error for wappush sender : don't understand the crypted number
        nsgCryptedNumberInvalid(871), // Error : invalid decrypted number ( mcc mnc not 3 figures)
        nsgNotImodeUser(872), // Error : destination number is not an iMode user
        nsgTechnicalErrorACK(900),
        nsgTechnicalErrorNACK(901),
        nsgTariffFieldSyntaxError(902),
        nsgServiceMediatorError(903),
        /**
         * From here codes step up in larger blocks (1000s, 1100s, 1200s, 1300s), each block
         * contiguous or nearly so.
         */
        nsgAccountBalanceTooLow(1000),
        nsgAccountBusy(1050),
        nsgMsgQueueFullRetryQueued(1051),
        nsgAccountBlocked(1110),
        nsgContentRestrictedDestination(1111),
        nsgUnbillableDestination(1112),
        nsgMaxRetryReachedForMQFull(1113),
        nsgPrepaidInPremiumBlacklist(1114),
        nsgCallBarringActive(1151),
        nsgSyntaxError(1152),
        nsgMaximumMessagesForTargetExceeded(1153),
        nsgAccountTemporarilyBlocked(1161),
        nsgEmptyMessage(1162),
        nsgAllPremiumCallBarredSCM(1200),
        nsgAllPremiumCallBarredCust(1201),
        nsgAdultPremiumCallBarredSCM(1202),
        nsgAdultPremiumCallBarredCust(1203),
        nsgLimitReachedCallBarredSCM(1204),
        nsgLimitReachedCallBarredCust(1205),
        nsgSisNotAvailableBehaviourPessimistic(1206),
        /**
         * The 1300 block runs without gaps from 1300 to 1331.
         */
        nsgMMSHTTPBadAckFormat(1300),
        nsgMMSHTTPMessageRejected(1301),
        nsgMMSHTTPMethodNotAllowed(1302),
        nsgMMSHTTPMessageSizeTooLarge(1303),
        nsgMMSHTTPMessageNotFound(1304),
        nsgMMSHTTPServiceUnaivable(1305),
        nsgMMSHTTPGatewayTimeout(1306),
        nsgMMSHTTPDuplicateID(1307),
        nsgMMSHTTPApplicationBarred(1308),
        nsgMMSHTTPSystemOverloaded(1309),
        nsgMMSHTTPAddressError(1310),
        nsgMMSHTTPMultimediaContentRefusedError(1311),
        nsgMMSHTTPMessageIDNotFoundError(1312),
        nsgMMSHTTPCorruptedMessageFormatError(1313),
        nsgMMSHTTPServerError(1314),
        nsgMMSHTTPImproperIdentificationError(1315),
        nsgMMSHTTPUnsupportedOperationError(1316),
        nsgMMSHTTPValidationError(1317),
        nsgMMSHTTPServiceUnavailableError(1318),
        nsgMMSHTTPRecipientNotBillableError(1319),
        nsgMMSHTTPRecipientIsNotSubscribedToMMSCError(1320),
        nsgMMSHTTPSenderAddressIsNotAShortCodeError(1321),
        nsgMMSHTTPShortCodeIsNotReverseChargedError(1322),
        nsgMMSHTTPAuthorizationFailedError(1323),
        nsgMMSHTTPThrottlingFailedError(1324),
        nsgMMSHTTPNoParametersForThrottlingError(1325),
        nsgMMSHTTPSystemFailureError(1326),
        nsgMMSHTTPTooManyRecipientsError(1327),
        nsgMMSHTTPDuplicateTransactionIDError(1328),
        nsgMMSHTTPLDAPNotAvailableError(1329),
        nsgMMSHTTPTransactionIDTooLongError(1330),
        nsgMMSHTTPBadHttpStatusError(1331),
        // driver specific errors are coded from 2000
        // CIMD Message Centre error code
        nsgDriverCIMDNoError(2020),
        /**
         * CIMD driver codes span 2020 to 2999, grouped by hundreds (2100s, 2300s, 2400s and so
         * on), with 2317 absent from the 2300 block.
         */
        nsgDriverCIMDUnexpectedOperation(2021),
        nsgDriverCIMDSyntaxError(2022),
        nsgDriverCIMDUnsupportedParameterError(2023),
        nsgDriverCIMDLostConnection(2024),
        nsgDriverCIMDNoResponseFromMC(2025),
        nsgDriverCIMDGeneralSystemError(2026),
        nsgDriverCIMDCannotFindInformation(2027),
        nsgDriverCIMDParameterFormattingError(2028),
        nsgDriverCIMDRequestedOperationFailed(2029),
        nsgDriverCIMDInvalidLogin(2100),
        nsgDriverCIMDIncorrectAccessType(2101),
        nsgDriverCIMDTooManySessions(2102),
        nsgDriverCIMDLoginRefused(2103),
        nsgDriverCIMDIncorrectDestinationAdress(2300),
        nsgDriverCIMDIncorrectNumberOfDestinationAdresses(2301),
        nsgDriverCIMDSyntaxErrorForUserDataParameter(2302),
        nsgDriverCIMDIncorrectUserDataParameterCombination(2303),
        nsgDriverCIMDIncorrectDcsParameterUsage(2304),
        nsgDriverCIMDIncorrectValidityPeriodParameters(2305),
        nsgDriverCIMDIncorrectOriginatorAdress(2306),
        nsgDriverCIMDIncorrectPidParameter(2307),
        nsgDriverCIMDIncorrectFirstDeliveryParameter(2308),
        nsgDriverCIMDIncorrectReplyPath(2309),
        nsgDriverCIMDIncorrectSRRequestParameter(2310),
        nsgDriverCIMDIncorrectCancelEnableParameter(2311),
        nsgDriverCIMDIncorrectPriorityParameter(2312),
        nsgDriverCIMDIncorrectTarifClassParameter(2313),
        nsgDriverCIMDIncorrectServiceDescriptionParameter(2314),
        nsgDriverCIMDIncorrectTransportTypeParameter(2315),
        nsgDriverCIMDIncorrectMessageTypeParameter(2316),
        nsgDriverCIMDIncorrectMmsParameter(2318),
        nsgDriverCIMDIncorrectOperationTimerParameter(2319),
        nsgDriverCIMDIncorrectAddressParameterForEnquire(2400),
        nsgDriverCIMDIncorrectSctsParameterForEnquire(2401),
        nsgDriverCIMDIncorrectSctsParameterForDelivery(2500),
        nsgDriverCIMDIncorrectModeParameterForDelivery(2501),
        nsgDriverCIMDIncorrectParameterCombinationForDelivery(2502),
        nsgDriverCIMDIncorrectSctsParameterForCancel(2600),
        nsgDriverCIMDIncorrectAddressParameterForCancel(2601),
        nsgDriverCIMDIncorrectModeParameterForCancel(2602),
        nsgDriverCIMDIncorrectParameterCombinationForCancel(2603),
        nsgDriverCIMDChangingPasswordFailed(2800),
        nsgDriverCIMDChangingPasswordNotAllowed(2801),
        nsgDriverCIMDUnsupportedItemRequested(2900),
        /**
         * 2998 and 2999 close the CIMD range, leaving 2030 to 2099 and other gaps unassigned.
         */
        nsgDriverCIMDNegativeAcknowledgement(2998),
        nsgDriverCIMDUnknownError(2999),
        // end of CIMD error codes
        nsgXMLInvalidRequestID(3000),
        nsgOfferNotSubscribed(3001),
        nsgSubscriptionRefused(3002),
        nsgSubscriptionTimeout(3003),
        nsgSubscriptionError(3004),
        nsgSubscriptionNotConfirmed(3005),
        nsgSubscriptionUnauthorizedPeriod(3006),
        nsgSubscriptionTreshold(3007),
        nsgSubscriptionIntermediateTreshold(3008),
        nsgSubscriptionReachMaximumDeliveries(3009),
        nsgSubscriptionReachMaximumDailyDeliveries(3010),
        nsgSubscriptionExpired(3011),
        nsgCreditLimitOverflow(3012),
        nsgPortedNumber(3100),
        nsgCustomerStatusChange(3101),
        nsgMMSUnableToLoadDataFrame(3200),
        nsgBillingRequestError(3300),
        nsgInternalProcessingErrorAtPaymentGateway(3301),
        nsgDriverUnauthorizedApplication(3400),
        nsgDriverPositioningNotAllowed(3401),
        nsgInvalidParameter(3500),
        nsgDialogSessionTerminated(3600),
        nsgUnkownSession(3601),
        /**
         * Its value 10029 lies inside SmsError's numeric range, yet SmsError has no constant with
         * that value, so code that looks an int up in both enums finds 10029 only here.
         */
        NSMessagingAsyncNotifNotDelivered(10029),
        // Helpers to determine processes to apply.
        nsgTypeSuccess(0x0001),
        nsgTypeRetryError(0x0002),
        nsgTypeInvalidArgument(0x0004),
        nsgTypeMessageError(0x0008),
        nsgTypeFatalError(0x0010),
        nsgTypeWarning(0x0020),
        nsgTypeEvent(0x0040),
        /**
         * The highest flag is 0x0080, so all eight flags fit in the low byte; a mask built from
         * them is always between 0 and 255.
         */
        nsgTypeDeniedOperation(0x0080);

        /**
         * Set once by the constructor for every constant, including the flag constants, and never
         * reassigned.
         */
        private final int value;

        /**
         * Runs once per constant when SrError is first initialised; both error codes and flags
         * pass through it the same way.
         */
        SrError(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code for both kinds of constant; for flags this is the single bit,
         * e.g. nsgTypeFatalError gives 16.
         */
        public int value() {
            return value;
        }

    }

}
