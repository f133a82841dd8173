/*
 * Gathers the app's fixed values in one place: GUID-style string ids for the HAMB_ entries,
 * general information pages, question types, media types and a report type; small Int codes for
 * carousel and discussion kinds; activity codes; fragment tags; SharedPreferences names; date
 * patterns; Facebook field names; and string keys for bundles and analytics events. Nearly all are
 * const, so each use site gets the literal itself. supportUserId, emptyGUID and the activity codes
 * are plain vals instead. Nothing here changes at run time, so the values can be read from any
 * thread in any order.
 */
package br.com.norrorex.makaduevento.utils

val supportUserId = "6f3452e9-2b81-4e4a-b9ea-1a48a83fb50d"

@JvmName("returnSupportUserId") fun getSupportUserId() = supportUserId

// SCREEN CONTENT
const val HAMB_ACCREDITATION = "41500fdf-811d-4005-9c24-055db3a365fb"
const val HAMB_TIMELINE = "54f6b34a-b7ad-4a7c-a92a-aba53138fbe6"
const val HAMB_ENTITY = "d1c9f94c-8c6f-4ace-9a79-f926f41fee3c"
const val HAMB_SPEAKERS = "fc8dccfa-13eb-4d27-8c96-9eaf2546005a"
const val HAMB_GENERAL_INFO = "3650deb5-a1e1-4d76-a7ed-cd76d238e67d"
const val HAMB_EVENT_MAP = "15cd14d3-ad00-49c8-8677-a7a6b683a916"
const val HAMB_FAQ = "09b2110b-78dc-4be5-82f9-da57f1847540"
const val HAMB_SUPPORT = "f575d2a2-b47a-4ddf-9c1c-5ec3879a87f6"
const val HAMB_PAPERS = "454e98e9-3646-492e-95fd-733d26ab010e"
const val HAMB_PARTICIPANTS = "2f13765d-f774-4a0e-98db-a4dd9a67db63"
const val HAMB_SCHEDULE = "b6a66e0c-5e83-4d09-a79f-3a0bab8573a1"
const val HAMB_ALTER_EVENT = "3d7c4fdd-b55c-40e0-a2db-77ef663ac779"
const val HAMB_LOGOUT = "cba48594-6931-4a75-93d5-db53f8a3d2ec"
const val HAMB_SPONSORS = "6dbe62d3-8f59-4dd6-b680-a706b4b0dd73"

/**
 * HAMB_GENERAL_INFO_1 to _6 hold exactly the same strings as GENERAL_INFO_1 to _6 further down, so
 * comparing an id against either name gives the same result.
 */
const val HAMB_GENERAL_INFO_1 = "4f4a9814-5e18-4e28-bd8c-df8bba8187f2"
const val HAMB_GENERAL_INFO_2 = "923e0370-56a0-4194-b95e-425ee3fcaa45"
const val HAMB_GENERAL_INFO_3 = "cbe68b17-f1fa-4877-8e2a-565825bbe638"
const val HAMB_GENERAL_INFO_4 = "0a62e4c0-bddc-49e0-a7e0-8cc03343945f"
const val HAMB_GENERAL_INFO_5 = "69b24004-59b4-42c6-9474-dc67dc7878ae"
const val HAMB_GENERAL_INFO_6 = "9cfff7f9-fb88-42da-9513-0f5b57deb1eb"

const val HAMB_CONTENT = "869f24b9-413f-4f98-9fcb-1c68aa7fd32e"
const val HAMB_REGULATION = "eabb3b0b-4e22-4305-97aa-f9362e56afac"

// CAROUSEL TYPES
const val carrousselLibraryType = 1
/**
 * With carrousselLibraryType = 1 above, the carousel codes run from 1 to 7 with no gaps or
 * repeats, so each Int belongs to one carousel constant.
 */
const val carrousselTalkType = 2
const val carrousselInteractiveGroupType = 3
const val carrousselSpeakerType = 4
const val carrousselGenericType = 5
const val carrousselSponsorType = 6
const val carrousselEventLinkType = 7

const val GENERAL_INFO_DEFAULT = "21a8d7bf-697f-459c-ab9d-2424a13aedbe"
const val GENERAL_INFO_REGULATION = "5f4ca956-73bc-44c4-a3a5-f5ceecdc3f0b"
const val GENERAL_INFO_FAQ = "684f2716-09c2-4086-8274-33cd1a620309"
const val GENERAL_INFO_MAP = "e1c65555-5f70-411a-85dd-ca885ca0ab0f"
const val GENERAL_INFO_1 = "4f4a9814-5e18-4e28-bd8c-df8bba8187f2"
const val GENERAL_INFO_2 = "923e0370-56a0-4194-b95e-425ee3fcaa45"
const val GENERAL_INFO_3 = "cbe68b17-f1fa-4877-8e2a-565825bbe638"
const val GENERAL_INFO_4 = "0a62e4c0-bddc-49e0-a7e0-8cc03343945f"
const val GENERAL_INFO_5 = "69b24004-59b4-42c6-9474-dc67dc7878ae"
const val GENERAL_INFO_6 = "9cfff7f9-fb88-42da-9513-0f5b57deb1eb"

// TYPES OF QUESTIONS
const val questionTypeText = "e94b8da8-9e67-4738-8d88-eb769942150d"
const val questionTypeChoice = "9b953f5b-7e77-446d-8856-88cbf9dedf12"
const val questionTypeNumerical = "a9df7e03-50b9-4a8d-9f9e-8971ad546412"

val emptyGUID = "00000000-0000-0000-0000-000000000000"

/**
 * This follows the same pattern as returnSupportUserId: the function is renamed for Java because
 * the emptyGUID property already exposes getEmptyGUID.
 */
@JvmName("returnEmptyGUID") fun getEmptyGUID() = emptyGUID

/**
 * Discussion codes 1 and 2 overlap the carousel codes, so a number alone does not tell which set
 * it came from.
 */
const val discussionTalk = 1
const val discussionPaper = 2

// MEDIA TYPE
const val MEDIA_TYPE_SLIDES = "a8b1cd34-0df7-42f1-a674-0d68fb6b45ae"
const val MEDIA_TYPE_VIDEO = "1cdad4f6-c170-4a4e-9674-f8c3382bddef"
const val MEDIA_TYPE_POSTER = "a0e5ea72-57f5-4441-8a6c-6c6580b0f041"

//ACTIVITIES REQUEST
val requestGoogleSignIn = 9999
/**
 * With requestGoogleSignIn = 9999 above, the four codes are all different, so an equality check
 * matches at most one of them.
 */
val requestMakeQuestionShortcut = 9998
val requestListTalksHappeningNow = 9997
val NEW_POST_FOR_RESULT = 4444

// POST REPORT TYPES
const val POST_REPORT_UNAPROPRIATE = "27a963e7-5fa7-4893-ad01-91c4fe3ded8e"

// DEEP LINK
const val DEEPLINK_WHATSAPP = "whatsapp://"

// Fragments ids
const val FRAG_NAVIGATION_VIEW = "frag_navigation_view"
/**
 * Every fragment tag is a different string. A tag must match exactly, including case, for a lookup
 * by tag to find the fragment.
 */
const val FRAG_SCHEDULE_VIEW = "frag_schedule_view"
const val FRAG_PARTICIPANTS_VIEW = "frag_participants_view"
const val FRAG_PAPERS_VIEW = "frag_papers_view"
const val FRAG_ACCREDITAION_VIEW = "frag_accreditation_view"
const val FRAG_GENERAL_INFO_VIEW = "frag_general_info_view"
const val FRAG_TALK_LIST_VIEW = "frag_talk_list_view"
const val FRAG_FLOATING_BUTTON_MENU_VIEW = "frag_floating_button_menu_view"
const val FRAG_CONTENT_VIEW = "frag_content_view"
const val FRAG_CONTENT_CATEGORY_VIEW = "frag_content_category_view"
const val FRAG_VIDEO_VIEWER_VIEW = "frag_video_viewer_view"
const val FRAG_DISCUSSION_FORUM_COMPONENT = "frag_discussion_forum_component"
const val FRAG_TIMELINE_VIEW = "frag_timeline_view"
const val FRAG_SPEAKERS_VIEW = "frag_speakers_view"
const val FRAG_NOTIFICATION_VIEW = "frag_notification_view"
const val FRAG_SEARCH_SCREEN = "frag_search_screen"
const val FRAG_SLIDE_VIEWER_COMPONENT = "frag_slide_view_component"

// SharedPreferences keyWords
const val NORROREX_SHARED_PREFERENCES = "M_SP_PVT_KEYdd1932f2-36ad-4f80-b3c9-7cfc7cf35f23release"
/**
 * The preference file name above and these two key names are stored strings. If any of them
 * changes, data written under the old name is no longer found.
 */
const val NORROREX_SP_LOGGED_USER_TOKEN = "M_SP_LOGGED_USERdd1932f2-36ad-4f80-b3c9-7cfc7cf35f23release"
const val NORROREX_SP_EVENT_SELECTED_ID = "M_SP_EVENT_SELECTED_IDdd1932f2-36ad-4f80-b3c9-7cfc7cf35f23release"

//Firebase dates format
const val firebaseDateFormat = "dd/MM/yyyy HH:mm:ss"


//Retrofit dates format
const val RETROFIT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
/**
 * RETROFIT_DATE_FORMAT has a literal T between date and time and carries neither a zone nor
 * fractional seconds. This pattern gives eight digits, day then month then four-digit year, with
 * no separators.
 */
const val HASH_DATE_FORMAT = "ddMMyyyy"

const val facebookParameterFields = "fields"
const val facebookParameterId = "id"
const val facebookParameterName = "name"
const val facebookParameterEmail = "email"
const val facebookParameterPicture = "picture"
const val facebookParameterPublicProfile = "public_profile"
/**
 * Built at compile time from the four names above, joined by a comma and a space, so it equals
 * "id, name, email, picture". facebookParameterPublicProfile is not part of it.
 */
const val facebookBundle = facebookParameterId + ", " +
        facebookParameterName + ", " +
        facebookParameterEmail + ", " +
        facebookParameterPicture

// Intent Parameters
const val intentBundleParamOriginScreen = "ParamOriginScreen"

// Firebase Parameters
const val firebaseEventButtonClick = "M_button_click"
const val firebaseBundleParamButtonName = "M_button_name"
const val firebaseBundleParamClickedDate = "M_clicked_date"

/**
 * These keys are plain strings. A value put into a bundle or intent under one of them is read back
 * only if the receiver uses the same string.
 */
const val keyUserId = "userId"
const val keySponsorId = "sponsorId"
const val keyEventId = "eventId"
const val keyContentId = "contentId"
const val keyContentUrl = "contentUrl"
const val keyContentIsRoot = "contentRoot"
const val keyTalkCategory = "talkCategory"
const val keyTalkSubCategory = "talkSubCategory"
const val keyTalkId = "talkId"
const val keySpeakerId = "speakerId"
const val keyPaperCategory = "paperCategory"
const val keyPaperSubCategory = "paperSubCategory"
const val keyPaperId = "paperId"
const val keyHamburguerItem = "hamburguerItem"
const val keyCarouselId = "carouselId"
const val keyOpenOnSchedule = "openOnSchedule"
const val keyPostMediaUrl = "postMediaUrl"
const val keyPostBody = "postBody"
const val keyDiscussionType = "discussionType"
const val keyDiscussionId = "discussionId"
const val keyUserIdChat = "userIdChat"
const val keyUserNameChat = "userNameChat"
const val keyOpenMyContent = "openMyContent"
const val keyWebViewURL = "webViewUrl"
const val keyPostId = "postId"
const val keyCurrentInteractiveGroup = "currentInteractiveGroup"
const val keyCurrentEvaluationSet = "currentEvaluationSet"
const val keyRunningInteractive = "runningInteractive"
const val keyOpenCamera = "keyOpenCamera"
