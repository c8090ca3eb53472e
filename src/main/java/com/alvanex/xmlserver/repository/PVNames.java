/*
 * Holds the string names shared by the repository code: table names, field and column keys in two
 * spellings, permission and role keys, lock and process names, product labels, enum and list
 * names, reserved task codes and curve operations. Nothing here runs logic; each constant is an
 * interned String set once when the interface is initialized, and every class that implements or
 * references the interface reads the same instances. Because every value is interned, constants
 * with equal text are the same object, so == and equals agree between them. Several pairs below
 * share text, and code that compares or keys by value cannot tell the two names of such a pair
 * apart.
 */
package com.alvanex.xmlserver.repository;

/**
 * Every field declared in an interface is implicitly public, static and final, so the modifiers
 * spelled out on each line change nothing. The interface declares no methods, so a class that
 * implements it only gains unqualified access to these names; other code reads them as
 * PVNames.NAME.
 */
public interface PVNames {
  /**
   * Java already interns every string literal, so calling intern() on one returns that same
   * instance. What the call does change is that the initializer is no longer a constant
   * expression. The field is read from this interface at run time instead of being copied into
   * calling classes, the first such read initializes the interface by running these initializers
   * in order, and the field cannot serve as a switch case label.
   */
  public final static String TBL_ASSIGNMENT = "PRAssignment".intern();
  public final static String TBL_CALENDAR = "PRCalendar".intern();
  public final static String TBL_CHARGECODE = "PRChargeCode".intern();
  public final static String TBL_CONSTRAINT = "PRConstraint".intern();
  public final static String TBL_COUNTER = "PRCounter".intern();
  public final static String TBL_CURRENCY = "PRCurrency".intern();
  public final static String TBL_CUSTFIELDVALUE = "PRCustFieldValue".intern();
  public final static String TBL_DELIVERABLE = "PRDeliverable".intern();
  public final static String TBL_DEPENDENCY = "PRDependency".intern();
  public final static String TBL_ENUM = "PREnum".intern();
  public final static String TBL_ESTMODEL = "PREstModel".intern();
  public final static String TBL_FIELD = "PRField".intern();
  public final static String TBL_LICENSE = "PRLicense".intern();
  public final static String TBL_LINK = "PRLink".intern();
  public final static String TBL_LIST = "PRList".intern();
  public final static String TBL_LISTMEMBER = "PRListMember".intern();
  public final static String TBL_LOCK = "PRLock".intern();
  public final static String TBL_LOG = "PRLog".intern();
  public final static String TBL_NOTE = "PRNote".intern();
  public final static String TBL_PROJECT = "PRProject".intern();
  public final static String TBL_REPOSITORY = "PRRepository".intern();
  public final static String TBL_RESOURCE = "PRResource".intern();
  public final static String TBL_ROLE = "PRRole".intern();
  public final static String TBL_ROLESET = "PRRoleSet".intern();
  public final static String TBL_SCENARIO = "PRScenario".intern();
  public final static String TBL_SCENARIOMEMBER = "PRScenarioMember".intern();
  public final static String TBL_SITE = "PRSite".intern();
  public final static String TBL_SUBPROJECT = "PRSubproject".intern();
  public final static String TBL_TABLE = "PRTable".intern();
  public final static String TBL_TASK = "PRTask".intern();
  public final static String TBL_TASKDELIVLINK = "PRTaskDelivLink".intern();
  public final static String TBL_TASKESTIMATE = "PRTaskEstimate".intern();
  public final static String TBL_TEAM = "PRTeam".intern();
  public final static String TBL_TIMEENTRY = "PRTimeEntry".intern();
  public final static String TBL_TIMEPERIOD = "PRTimePeriod".intern();
  public final static String TBL_TIMESHEET = "PRTimeSheet".intern();
  public final static String TBL_TODO = "PRTodo".intern();
  public final static String TBL_TYPECODE = "PRTypeCode".intern();
  public final static String TBL_USER = "PRUser".intern();
  /**
   * Each of the six names with the MSP prefix repeats the suffix of a PR table above: Field,
   * Project, Resource, Task, Assignment and Team. The prefixes keep the values apart, so code that
   * picks a table by comparing against these constants never confuses a PR table with its MSP
   * counterpart.
   */
  public final static String TBL_MSPFIELD = "MSPField".intern();
  public final static String TBL_MSPPROJECT = "MSPProject".intern();
  public final static String TBL_MSPRESOURCE = "MSPResource".intern();
  public final static String TBL_MSPTASK = "MSPTask".intern();
  public final static String TBL_MSPASSIGNMENT = "MSPAssignment".intern();
  public final static String TBL_MSPTEAM = "MSPTeam".intern();
  /**
   * Seven MR names share a suffix with a PR table: Assignment, Deliverable, Dependency, EstModel,
   * Task, TaskDelivLink and TaskEstimate. The rest, such as MRPackage and MRPage, have no PR twin
   * in this interface. As with the MSP set, the prefix alone separates the two families of values.
   */
  public final static String TBL_MRADJRULE = "MRAdjRule".intern();
  public final static String TBL_MRAGGREGATEFIELD = "MRAggregateField".intern();
  public final static String TBL_MRASSIGNMENT = "MRAssignment".intern();
  public final static String TBL_MRCUSTOMENUM = "MRCustomEnum".intern();
  public final static String TBL_MRCUSTOMFIELD = "MRCustomField".intern();
  public final static String TBL_MRDELIVERABLE = "MRDeliverable".intern();
  public final static String TBL_MRDEPENDENCY = "MRDependency".intern();
  public final static String TBL_MRESTMODEL = "MREstModel".intern();
  public final static String TBL_MRMETHOD = "MRMethod".intern();
  public final static String TBL_MRPACKAGE = "MRPackage".intern();
  public final static String TBL_MRPACKAGECONTENT = "MRPackageContent".intern();
  public final static String TBL_MRPAGE = "MRPage".intern();
  public final static String TBL_MRPAGECONTENT = "MRPageContent".intern();
  public final static String TBL_MRTASK = "MRTask".intern();
  public final static String TBL_MRTASKDELIVLINK = "MRTaskDelivLink".intern();
  public final static String TBL_MRTASKESTIMATE = "MRTaskEstimate".intern();
  /**
   * The view tables return to the PR prefix after the MR block, so a name's position in this list
   * does not tell its prefix; only the value string is compared.
   */
  public final static String TBL_VIEW = "PRView".intern();
  public final static String TBL_VIEWMEMBER = "PRViewMember".intern();
  public final static String TBL_VIEWFILTER = "PRViewFilter".intern();
  /**
   * From here the table names switch to upper-case words joined by underscores. Java string
   * comparison is case-sensitive, so a name looked up against these constants must match this
   * exact spelling; a lower-case spelling of the same table compares unequal under equals.
   */
  public final static String TBL_INV_PROJECTS = "INV_PROJECTS".intern();
  public final static String TBL_PRJ_BASELINES = "PRJ_BASELINES".intern();
  public final static String TBL_PRJ_BASELINE_DETAILS = "PRJ_BASELINE_DETAILS".intern();
  public final static String TBL_PRJ_TENTATIVE_ASSIGNMENTS = "PRJ_TENTATIVE_ASSIGNMENTS".intern();
  public final static String TBL_PRJ_TENTATIVE_PROJECTS = "TBL_PRJ_TENTATIVE_PROJECTS".intern();
  public final static String TBL_PRJ_TENTATIVE_SCHEDULES = "TBL_PRJ_TENTATIVE_SCHEDULES".intern();
  public final static String TBL_PRJ_TENTATIVE_TASKS = "TBL_PRJ_TENTATIVE_TASKS".intern();
  public final static String TBL_PRJ_OBS_ASSOCIATIONS = "PRJ_OBS_ASSOCIATIONS".intern();
  public final static String TBL_PRJ_OBS_LEVELS = "PRJ_OBS_LEVELS".intern();
  public final static String TBL_PRJ_OBS_OBJECT_TYPES = "PRJ_OBS_OBJECT_TYPES".intern();
  public final static String TBL_PRJ_OBS_TYPES = "PRJ_OBS_TYPES".intern();
  public final static String TBL_PRJ_OBS_UNITS = "PRJ_OBS_UNITS".intern();
  public final static String TBL_PRJ_OBS_UNITS_FLAT = "PRJ_OBS_UNITS_FLAT".intern();
  public final static String TBL_INV_INVESTMENTS = "INV_INVESTMENTS".intern();
  public final static String TBL_CMN_SEC_USERS = "CMN_SEC_USERS".intern();
  public final static String TBL_PRJ_RESOURCES = "PRJ_RESOURCES".intern();
  public final static String TBL_SRM_RESOURCES = "SRM_RESOURCES".intern();
//licensing
  public final static String TBL_CMN_LICENSE = "CMN_SEC_LICENSES".intern();

  //import and export
  public final static String TBL_IMPTRANSIMPORT =  "IMP_TRANSACTIONIMPORT".intern();
  //document management
  public final static String TBL_DOCUMENT =  "PRDocument".intern();

  public final static String TBL_PMA_FINANCIAL_VALUES =  "PMA_FINANCIAL_VALUES".intern();
  /**
   * PMA_FINANCIAL_VALUES and FIN_FINANCIALS share no prefix, so neither can be derived from the
   * other, and code that touches both must name each constant.
   */
  public final static String TBL_FIN_FINANCIALS = "FIN_FINANCIALS".intern();

   // capacity manager team
  public final static String TBL_CAP_TEAM = "CAP_SCENARIO_TEAM".intern();
  /**
   * These two constants end in TEAM and ASSIGNMENT but hold the longer CAP_SCENARIO_ names, so the
   * constant name is a shorthand and only the value identifies the table.
   */
  public final static String TBL_CAP_ASSIGNMENT = "CAP_SCENARIO_ASSIGNMENTS".intern();

  /**
   * TBL_ALLOW_MIXED_BOOKING_OPTION holds the short name AMB_OPTION, while TBL_RSM_REQ_REQUISITIONS
   * and TBL_DEPARTMENTS hold exactly the text after TBL_. The table name therefore has to be read
   * through the constant, not built from its name.
   */
  public final static String TBL_ALLOW_MIXED_BOOKING_OPTION = "AMB_OPTION".intern();
  public final static String TBL_RSM_REQ_REQUISITIONS = "RSM_REQ_REQUISITIONS".intern();
  public final static String TBL_DEPARTMENTS = "DEPARTMENTS".intern();

  //Field
  public final static String FLD_ACTCOST_CURVE = "actcost_curve".intern();
  /**
   * This key and actcost_curve above are lower-case with underscores, unlike the mixed-case pr
   * keys that follow. FLD_ACTCOST_SUM here and FLD_ACTCOSTSUM on the next line differ only by an
   * underscore in their constant names, yet their values, actcost_sum and prActCostSum, share
   * almost nothing. Swapping one constant for the other changes which key is used.
   */
  public final static String FLD_ACTCOST_SUM = "actcost_sum".intern();
  public final static String FLD_ACTCOSTSUM = "prActCostSum".intern();
  public final static String FLD_ACTCURVE = "prActCurve".intern();
  public final static String FLD_ACTSUM = "prActSum".intern();
  public final static String FLD_ACTTHRU = "prActThru".intern();
  public final static String FLD_ADJUST = "prAdjust".intern();
  public final static String FLD_ADJUSTEDID = "prAdjustedID".intern();
  public final static String FLD_AGGTYPE = "prAggType".intern();
  public final static String FLD_ALLOCCURVE = "prAllocCurve".intern();
  public final static String FLD_ALLOCDEFAULT = "prAllocDefault".intern();
  public final static String FLD_AMOUNT = "prAmount".intern();
  public final static String FLD_AMOUNTTYPE = "prAmountType".intern();
  public final static String FLD_APPROVEDBY = "prApprovedBy".intern();
  public final static String FLD_APPROVEDTIME = "prApprovedTime".intern();
  public final static String FLD_ASOF = "prAsOf".intern();
  public final static String FLD_ASSIGNMENTID = "prAssignmentID".intern();
  public final static String FLD_ASSIGNMENTS = "prAssignments".intern();
  public final static String FLD_AUTOTIMESHEET = "prAutoTimeSheet".intern();
  public final static String FLD_AVAILCURVE = "prAvailCurve".intern();
  public final static String FLD_AVAILDEFAULT = "prAvailDefault".intern();
  public final static String FLD_AVAILFINISH = "prAvailFinish".intern();
  public final static String FLD_AVAILSTART = "prAvailStart".intern();
  public final static String FLD_BASECALENDARID = "prBaseCalendarID".intern();
  public final static String FLD_BASECURVE = "prBaseCurve".intern();
  public final static String FLD_BASEDURATION = "prBaseDuration".intern();
  public final static String FLD_BASEFINISH = "prBaseFinish".intern();
  public final static String FLD_BASEISFIXED = "prBaseIsFixed".intern();

  // BEGIN: Baseline table fields
  public final static String FLD_BASELINE_CODE = "CODE".intern();
  /**
   * The baseline block uses bare upper-case column names. FLD_BASELINE_CODE above holds CODE, the
   * same text as NKFLD_CODE further down, so those two constants are one interned object and
   * compare equal by both == and equals. COST and COST_SUM, and USAGE and USAGE_SUM, are distinct
   * keys.
   */
  public final static String FLD_BASELINE_COST = "COST".intern();
  public final static String FLD_BASELINE_COST_SUM = "COST_SUM".intern();
  public final static String FLD_BASELINE_ID = "BASELINE_ID".intern();
  public final static String FLD_BASELINE_USAGE = "USAGE".intern();
  public final static String FLD_BASELINE_USAGE_SUM = "USAGE_SUM".intern();
  public final static String FLD_BASELINE_IS_CURRENT = "IS_CURRENT".intern();
  // END: Baseline table fields
  public final static String FLD_BASEMAX = "prBaseMax".intern();
  /**
   * After the baseline block the FLD_ entries resume the rough alphabetical order of constant
   * names that stopped at FLD_BASEISFIXED. No initializer refers to another field, so the order
   * affects only where a key is easiest to find, not any value.
   */
  public final static String FLD_BASEPATTERN = "prBasePattern".intern();
  public final static String FLD_BASESTART = "prBaseStart".intern();
  public final static String FLD_BASESUM = "prBaseSum".intern();
  public final static String FLD_BASETIME = "prBaseTime".intern();
  public final static String FLD_BASECOSTSUM = "prBaseCostSum".intern();
  public final static String FLD_BASEWORKSUM = "prBaseWorkSum".intern();
  public final static String FLD_BOOKING = "prBooking".intern();
  public final static String FLD_BUDGET = "prBudget".intern();
  public final static String FLD_CALENDAR = "prCalendar".intern();
  public final static String FLD_CALENDARID = "prCalendarID".intern();
  public final static String FLD_CAPTION = "prCaption".intern();
  public final static String FLD_CATEGORY = "prCategory".intern();
  public final static String FLD_CHARGECODE = "prChargeCode".intern();
  public final static String FLD_CHARGECODEID = "prChargeCodeID".intern();
  /**
   * NKFLD_CHARGECODEID is the upper-case counterpart of FLD_CHARGECODEID just above. Its value
   * CHARGECODEID has no underscores, unlike most NKFLD_ values below such as PROJECT_ID, so the
   * upper-case spelling cannot be built from the constant name and must be taken from here.
   */
  public final static String NKFLD_CHARGECODEID = "CHARGECODEID".intern();
  public final static String FLD_CLOSEDTIME = "prClosedTime".intern();
  public final static String FLD_COMPANY = "prCompany".intern();
  public final static String FLD_CONNSTRING = "prConnString".intern();
  public final static String FLD_CONSTRAINT = "prConstraint".intern();
  public final static String FLD_COUNT = "prCount".intern();
  public final static String FLD_CPMTYPE = "prCPMType".intern();
  public final static String FLD_CREATEDBY = "prCreatedBy".intern();
  public final static String FLD_CREATEDTIME = "prCreatedTime".intern();
  public final static String FLD_CRITERIA = "prCriteria".intern();
  public final static String FLD_CURESTMODELID = "prCurEstModelID".intern();
  public final static String FLD_CURRENCY = "prCurrency".intern();
  public final static String FLD_CURRENTPERIOD  = "prCurrentPeriod".intern();
  public final static String FLD_DEFAULT = "prDefault".intern();
  public final static String FLD_DEFESTMODELID = "prDefEstModelID".intern();
  public final static String FLD_DELAY = "prDelay".intern();
  public final static String FLD_DELIVERABLE = "prDeliverable".intern();
  public final static String FLD_DELIVERABLEID = "prDeliverableID".intern();
  public final static String FLD_DEPARTMENT = "prDepartment".intern();
  public final static String FLD_DESCRIPTION = "prDescription".intern();
  public final static String FLD_DIGITS  = "prDigits".intern();
  public final static String FLD_DOCUMENT  = "prDocument".intern();    
  public final static String FLD_DOH = "prDOH".intern();
  public final static String FLD_DOT = "prDOT".intern();
  public final static String FLD_DURATION = "prDuration".intern();
//Task Driver
  public final static String FLD_DRIVERTEXT = "prDriverText".intern();
//end Task Driver
  public final static String FLD_EARLYFINISH = "prEarlyFinish".intern();
  public final static String FLD_EARLYSTART = "prEarlyStart".intern();
  /**
   * The value is prEMail with a capital M after the E. Because comparison is case-sensitive, a key
   * spelled prEmail would not equal this constant.
   */
  public final static String FLD_EMAIL = "prEMail".intern();
  public final static String FLD_ENUMCAPTION = "prEnumCaption".intern();
  public final static String FLD_ENUMNAME = "prEnumName".intern();
  public final static String FLD_ESTCURVE = "prEstCurve".intern();
  public final static String FLD_EACCURVE = "prEacCurve".intern();
  public final static String FLD_ESTMAX = "prEstMax".intern();
  public final static String FLD_ESTMODELID = "prEstModelID".intern();
  public final static String FLD_ESTPATTERN = "prEstPattern".intern();
  public final static String FLD_ESTSUM = "prEstSum".intern();
  public final static String FLD_EXCLUDE = "prExclude".intern();
  public final static String FLD_EXPIRATION = "prExpiration".intern();
  public final static String FLD_EXPORTMAP = "prExportMap".intern();
  public final static String FLD_EXTENSION = "prExtension".intern();
  public final static String FLD_EXTERNALID = "prExternalID".intern();
  public final static String FLD_EXTTYPE = "prExtType".intern();
  public final static String FLD_FIELDID = "prFieldID".intern();
  public final static String FLD_FILENAME = "prFilename".intern();
  public final static String FLD_FILTER = "prFilter".intern();
  public final static String FLD_FINISH = "prFinish".intern();
  public final static String FLD_FISCALSTART = "prFiscalStart".intern();
  public final static String FLD_FLAGS = "prFlags".intern();
  public final static String FLD_FORMAT = "prFormat".intern();
  public final static String FLD_FORMULA = "prFormula".intern();
  public final static String FLD_GUIDELINES = "prGuidelines".intern();
  public final static String FLD_GROUPID = "prGroupID".intern();
  public final static String FLD_HIDDEN = "prHidden".intern();
  public final static String FLD_HOURSPERDAY = "prHoursPerDay".intern();
  public final static String FLD_HOURSPERWEEK = "prHoursPerWeek".intern();
  public final static String FLD_HOURSPERMONTH = "prHoursPerMonth".intern();
  public final static String FLD_HOURSPERYEAR = "prHoursPerYear".intern();
  /**
   * FLD_ID holds prID, and NKFLD_ID further down holds ID. The two spelling styles recur
   * throughout: a pr-prefixed mixed-case key under FLD_ and an upper-case underscore key under
   * NKFLD_. Code that reads the same concept from both sources needs both constants.
   */
  public final static String FLD_ID = "prID".intern();
  public final static String FLD_INTLSYMBOL = "prIntlSymbol".intern();
  public final static String FLD_ISADJUSTMENT = "prIsAdjustment".intern();
  public final static String FLD_ISCONNECTED = "prIsConnected".intern();
  public final static String FLD_ISCRITICAL = "prIsCritical".intern();
  public final static String FLD_ISFIXED = "prIsFixed".intern();
  public final static String FLD_ISIPD = "prIsIPD".intern();
  public final static String FLD_ISKEY = "prIsKey".intern();
  public final static String FLD_ISLOCKED = "prIsLocked".intern();
  public final static String FLD_ISMANAGER = "prIsManager".intern();
  public final static String FLD_ISMILESTONE = "prIsMilestone".intern();
  public final static String FLD_ISOPEN = "prIsOpen".intern();
  /**
   * NKFLD_ISOPEN holds IS_OPEN_FOR_TE, while NKFLD_IS_OPEN_TE further down holds IS_OPEN_TE. The
   * constant names are close but the values differ, so the two are never equal and each selects a
   * different column.
   */
  public final static String NKFLD_ISOPEN = "IS_OPEN_FOR_TE".intern();    
  public final static String FLD_ISPRIMARY = "prIsPrimary".intern();
  public final static String FLD_ISREMOTE = "prIsRemote".intern();
  public final static String FLD_ISROLE = "prIsRole".intern();
  public final static String FLD_ISTASK = "prIsTask".intern();
  public final static String FLD_ISUNPLANNED = "prIsUnplanned".intern();
  public final static String FLD_ISVALID = "prIsValid".intern();
  public final static String FLD_KEY = "prKey".intern();
  public final static String FLD_LASTID = "prLastID".intern();
  public final static String FLD_LATEFINISH = "prLateFinish".intern();
  public final static String FLD_LATESTART = "prLateStart".intern();
  public final static String FLD_LENGTH = "prLength".intern();
  public final static String FLD_LEVEL = "prLevel".intern();
  public final static String FLD_LISTID = "prListID".intern();
  public final static String FLD_LOCALEID = "prLocaleID".intern();
  public final static String FLD_LOCKEDSINCE = "prLockedSince".intern();
  public final static String FLD_MANAGER = "prManager".intern();
  public final static String FLD_MANAGERID = "prManagerID".intern();
  public final static String FLD_MANDATORY = "prMandatory".intern();
  public final static String FLD_MAXUSERS = "prMaxUsers".intern();
  public final static String FLD_MEMBERS = "prMembers".intern();
  public final static String FLD_MESSAGE = "prMessage".intern();
  public final static String FLD_METHODID = "prMethodID".intern();
  public final static String FLD_METHODEXTID	 = "prMethodExtID".intern();
  public final static String FLD_MODBY = "prModBy".intern();
  public final static String FLD_MODTIME = "prModTime".intern();
  /**
   * FLD_MSP_DIRTY has an FLD_ prefix but an upper-case underscore value, MSP_DIRTY, so the
   * constant prefix does not tell which spelling style a key uses. The same holds for
   * FLD_WBS_PARSEQ, FLD_DISCARDEDASSIGNMENTID, FLD_LASTRULERUNID and the incident keys below.
   */
  public final static String FLD_MSP_DIRTY = "MSP_DIRTY".intern();
  public final static String FLD_NAME = "prName".intern();
  public final static String FLD_NAVIGATION = "prNavigation".intern();
  public final static String FLD_NEGATIVE = "prNegative".intern();
  public final static String FLD_NOTES = "prNotes".intern();
  public final static String FLD_OBSSEQUENCE = "prOBSSequence".intern();
  public final static String FLD_PACKAGEID = "prPackageID".intern();
  public final static String FLD_PAGEID = "prPageID".intern();
  public final static String FLD_PARENTID = "prParentID".intern();
  public final static String FLD_PASSWORD = "prPassword".intern();
  public final static String FLD_PCTASSIGNED = "prPctAssigned".intern();
  public final static String FLD_PCTCOMPLETE = "prPctComplete".intern();
  public final static String FLD_PENDACTSUM = "prPendActSum".intern();
  public final static String FLD_PENDESTSUM = "prPendEstSum".intern();
  public final static String FLD_PENDFINISH = "prPendFinish".intern();
  public final static String FLD_PENDSTART = "prPendStart".intern();
  public final static String FLD_PENDSTATUS = "prPendStatus".intern();
  public final static String FLD_PFLIBRARY = "prPFLibrary".intern();
  public final static String FLD_PHASEEXTID = "prPhaseExtID".intern();
  public final static String FLD_PREDTASKID = "prPredTaskID".intern();
  public final static String FLD_PRIMARYID = "prPrimaryID".intern();
  public final static String FLD_PRIMARYROLEID = "prPrimaryRoleID".intern();
  public final static String FLD_PRIORITY = "prPriority".intern();
  public final static String FLD_PRODUCT = "prProduct".intern();
  public final static String FLD_PROFICIENCY = "prProficiency".intern();
  public final static String FLD_PROGRAM = "prProgram".intern();
  public final static String FLD_PROJECTID = "prProjectID".intern();
  public final static String FLD_RATE = "prRate".intern();
  public final static String FLD_RAWPASSWORD = "prRawPassword".intern();
  public final static String FLD_RECCONDITION = "prRecCondition".intern();
  public final static String FLD_RECORDID = "prRecordID".intern();
  public final static String FLD_REFPROJECTID = "prRefProjectID".intern();
  public final static String FLD_REFRESHTIME = "prRefreshTime".intern();
  public final static String FLD_REFTASKID = "prRefTaskID".intern();
  public final static String FLD_REPOSITORYID = "prRepositoryID".intern();
  public final static String FLD_REPOSITORYNAME = "prRepositoryName".intern();
  public final static String FLD_REQUESTCURVE = "prRequestCurve".intern();
  public final static String FLD_REQUESTEDBY = "prRequestedBy".intern();
  public final static String FLD_REQUESTEDTIME = "prRequestedTime".intern();
  public final static String FLD_RESOURCEID = "prResourceID".intern();
  public final static String FLD_RESOURCEPOOLID = "prResourcePoolID".intern();
  public final static String FLD_RESPONSE = "prResponse".intern();
  public final static String FLD_ROLEID = "prRoleID".intern();
  /**
   * FLD_ROLEEXTID and FLD_COPIEDFROM break the pr pattern of their neighbours: RoleExternalID is
   * mixed-case without the prefix, and Copied_From_Template_Role mixes capitals with underscores.
   * Both still compare by exact, case-sensitive text.
   */
  public final static String FLD_ROLEEXTID = "RoleExternalID".intern();
  public final static String FLD_COPIEDFROM = "Copied_From_Template_Role".intern();
  public final static String FLD_ROUNDALLOCPCT = "prRoundAllocPct".intern();
  public final static String FLD_SCENARIOID = "prScenarioID".intern();
  public final static String FLD_SENTTIME = "prSentTime".intern();
  public final static String FLD_SEQUENCE = "prSequence".intern();
  public final static String FLD_SERIALNUMBER = "prSerialNumber".intern();
  public final static String FLD_SESSIONID = "prSessionID".intern();
  public final static String FLD_SHORTNAME = "prShortName".intern();
  public final static String FLD_SIGNATURE = "prSignature".intern();
  public final static String FLD_SOURCEFIELDID = "prSourceFieldID".intern();
  public final static String FLD_SPONSOREDBY = "prSponsoredBy".intern();
  public final static String FLD_START = "prStart".intern();
  public final static String FLD_STATUS = "prStatus".intern();
  public final static String FLD_SUBMITTEDBY = "prSubmittedBy".intern();
  public final static String FLD_SUCCTASKID = "prSuccTaskID".intern();
  public final static String FLD_SYMBOL = "prSymbol".intern();
  public final static String FLD_TABLENAME = "prTableName".intern();
  public final static String FLD_TARGETFIELDID = "prTargetFieldID".intern();
  public final static String FLD_TASKEXTID = "prTaskExtID".intern();
  public final static String FLD_TASKID = "prTaskID".intern();
  public final static String FLD_TASKS = "prTasks".intern();
  public final static String FLD_TEAMID = "prTeamID".intern();
  public final static String FLD_TEAMS = "prTeams".intern();
  /**
   * FLD_TEAM_UID holds team_uid, the same text as FLD_TEAMUID further down. Because both are
   * interned they are the same object, so a map keyed by these constants holds one entry for the
   * two names, and a chain of equality tests matches whichever of them is tested first.
   */
  public final static String FLD_TEAM_UID = "team_uid".intern();

  public final static String FLD_TIME = "prTime".intern();
  public final static String FLD_TIMEENTRIES = "prTimeEntries".intern();
  public final static String FLD_TIMEPERIODID = "prTimePeriodID".intern();
  public final static String FLD_TIMESHEETID = "prTimeSheetID".intern();
  public final static String FLD_TOTALFLOAT = "prTotalFloat".intern();
  public final static String FLD_TRACKMODE = "prTrackMode".intern();
  /**
   * NKFLD_TRACKMODE holds TRACK_MODE, the upper-case counterpart of FLD_TRACKMODE on the line
   * above. Like the other NKFLD_ keys placed among the FLD_ entries, its value shares no spelling
   * with its FLD_ partner.
   */
  public final static String NKFLD_TRACKMODE = "TRACK_MODE".intern();    
  public final static String FLD_TRACKSCALE = "prTrackScale".intern();
  public final static String FLD_TYPE = "prType".intern();
  public final static String FLD_TYPECODEID = "prTypeCodeID".intern();
  public final static String FLD_UID = "prUID".intern();
  public final static String FLD_UIDEVICE = "prUIDevice".intern();
  public final static String FLD_USERFLAG1 = "prUserFlag1".intern();
  public final static String FLD_USERFLAG2 = "prUserFlag2".intern();
  public final static String FLD_USERNUMBER1 = "prUserNumber1".intern();
  public final static String FLD_USERNUMBER2 = "prUserNumber2".intern();
  public final static String FLD_USERTEXT1 = "prUserText1".intern();
  public final static String FLD_USERTEXT2 = "prUserText2".intern();
  public final static String FLD_USERTEXT3 = "prUserText3".intern();
  public final static String FLD_USERTEXT4 = "prUserText4".intern();
  public final static String FLD_USERTEXT5 = "prUserText5".intern();
  public final static String FLD_USERTEXT6 = "prUserText6".intern();
  public final static String FLD_USERTEXT7 = "prUserText7".intern();
  public final static String FLD_USERID = "prUserID".intern();
  public final static String FLD_USERNAME = "prUserName".intern();
  public final static String FLD_VALUE = "prValue".intern();
  public final static String FLD_VERSION = "prVersion".intern();
  public final static String FLD_WBSLEVEL = "prWBSLevel".intern();
  public final static String FLD_WBSREFLEVEL = "prWBSRefLevel".intern();
  public final static String FLD_WBSSEQUENCE = "prWBSSequence".intern();
  public final static String FLD_WDM = "prWDM".intern();
  public final static String FLD_WEEKSTART = "prWeekStart".intern();
  public final static String FLD_WEIGHT = "prWeight".intern();
  public final static String FLD_WORKWEEK = "prWorkWeek".intern();
  /**
   * FLD_RECORDID1 and FLD_RECORDID2 are distinct from FLD_RECORDID. prRecordID is a string prefix
   * of both, so equals keeps the three apart, but a startsWith test on prRecordID would also
   * accept the numbered keys.
   */
  public final static String FLD_RECORDID1 = "prRecordID1".intern();
  public final static String FLD_RECORDID2 = "prRecordID2".intern();
  public final static String FLD_SERVERID = "prServerID".intern();
  public final static String FLD_URL = "prURL".intern();
  /**
   * The send settings come as five keys: mode, start, finish, when and interval. The receive
   * settings below repeat the same five with Recv in place of Send. FLD_SHIFTSTART sits between
   * the two sets and has no counterpart in either.
   */
  public final static String FLD_SENDMODE = "prSendMode".intern();
  public final static String FLD_SENDSTART = "prSendStart".intern();
  public final static String FLD_SENDFINISH = "prSendFinish".intern();
  public final static String FLD_SENDWHEN = "prSendWhen".intern();
  public final static String FLD_SENDINTERVAL = "prSendInterval".intern();
  public final static String FLD_SHIFTSTART = "prShiftStart".intern();
  public final static String FLD_RECVMODE = "prRecvMode".intern();
  public final static String FLD_RECVSTART = "prRecvStart".intern();
  public final static String FLD_RECVFINISH = "prRecvFinish".intern();
  public final static String FLD_RECVWHEN = "prRecvWhen".intern();
  public final static String FLD_RECVINTERVAL = "prRecvInterval".intern();
  public final static String FLD_CLASSNAME = "prClassName".intern();
  public final static String FLD_AGENTID = "prAgentID".intern();
  public final static String FLD_VIEWID = "prViewID".intern();
  public final static String FLD_SORT = "prSort".intern();
  public final static String FLD_GROUPBY = "prGroupBy".intern();
  public final static String FLD_ISASCENDING = "prIsAscending".intern();
  public final static String FLD_TIMESCALE = "prTimeScale".intern();
// Virtual View code
  public final static String FLD_ISVIRTUAL = "prIsVirtual".intern();
  public final static String FLD_VIEWNAME = "prViewName".intern();
  /**
   * FLD_MSPNAME holds mspName, which starts lower-case and has no pr prefix, while FLD_VIEWNAME
   * beside it holds prViewName. Only the exact text matters when these are compared.
   */
  public final static String FLD_MSPNAME = "mspName".intern();
  public final static String FLD_MINSTART = "prMinStart".intern();
  public final static String FLD_MAXFINISH = "prMaxFinish".intern();
  public final static String FLD_MAXSTATUS = "prMaxStatus".intern();
  /**
   * FLD_WBS_PARSEQ and FLD_DISCARDEDASSIGNMENTID hold upper-case underscore values.
   * FLD_WBSSEQUENCE, prWBSSequence, above is a separate key, and nothing in these values links the
   * two.
   */
  public final static String FLD_WBS_PARSEQ = "WBS_PARSEQ".intern();
  public final static String FLD_DISCARDEDASSIGNMENTID = "DISCARDED_ASSIGNMENTID".intern();

  /**
   * FLD_SIZEADJUST and FLD_SIZEADJUSTON differ only by the On suffix. prSizeAdjust is a string
   * prefix of prSizeAdjustOn, so a key test using startsWith rather than equals would take the
   * longer key for the shorter one.
   */
  public final static String FLD_SIZEADJUST = "prSizeAdjust".intern();
  public final static String FLD_SIZEADJUSTON = "prSizeAdjustOn".intern();

  //consts for constraint types
  public final static String FLD_STARTIMPOSED = "prStartImposed".intern();
  /**
   * FLD_STARTIMPOSED and FLD_FINISHIMPOSED extend FLD_START, prStart, and FLD_FINISH, prFinish,
   * with an Imposed suffix. Each shorter key is therefore a string prefix of the longer one: exact
   * equals keeps them apart, while a startsWith test would not.
   */
  public final static String FLD_FINISHIMPOSED = "prFinishImposed".intern();

  public final static String FLD_ACCTPRID = "prAcctPRID".intern();
  public final static String FLD_FIELDNAME = "prFieldName".intern();
  /**
   * FLD_FILE holds prFile, a string prefix of FLD_FILENAME's prFilename, so only an exact
   * comparison separates the two. FLD_FIELDNAME, prFieldName, and FLD_FIELDID, prFieldID, likewise
   * share their opening text.
   */
  public final static String FLD_FILE = "prFile".intern();
  public final static String FLD_CALCESTIMATE = "prCalcEstimate".intern();

  //Enhanced Rollups
  public final static String FLD_LASTRULERUNID = "LAST_RULE_RUN_ID".intern();

  /**
   * The UID keys from here to FLD_RECORDREFID are camel-case without the pr prefix, such as
   * taskUID and projectUID. Each is a different string from the pr-prefixed ID key for the same
   * name, for example prTaskID and prProjectID, so the two families never collide as map keys.
   * FLD_TEAMUID breaks the camel-case pattern with team_uid.
   */
  public final static String FLD_TASKUID                = "taskUID".intern();
  public final static String FLD_PROJECTUID             = "projectUID".intern();
  public final static String FLD_RESOURCEUID            = "resourceUID".intern();
  /**
   * This value must stay equal to FLD_TEAM_UID's team_uid for the two names to keep selecting the
   * same key. Changing only one of them would make keys read through the two constants stop
   * comparing equal.
   */
  public final static String FLD_TEAMUID                = "team_uid".intern();
  public final static String FLD_ASSIGNMENTUID          = "assignmentUID".intern();
  public final static String FLD_NOTEUID                = "noteUID".intern();
  public final static String FLD_RECORDUID              = "recordUID".intern();
  public final static String FLD_PREDTASKUID            = "predTaskUID".intern();
  public final static String FLD_SUCCTASKUID            = "succTaskUID".intern();
  public final static String FLD_DELIVERABLEUID         = "deliverableUID".intern();
  public final static String FLD_RESOURCEEXTID          = "resourceExtID".intern();
  public final static String FLD_RECORDREFID            = "recordRefID".intern();

  /**
   * These two initializers skip intern(), so they are compile-time constants. Their values are
   * copied into each calling class when it is compiled, so a change here reaches callers only when
   * they are recompiled, and they may appear as switch case labels. As literals they are still
   * interned, so == against other copies of the same text still holds.
   */
  public final static String FLD_REFPROJECTUID          = "refProjectUID";
  public final static String FLD_REFTASKUID             = "refTaskUID";

  /**
   * FLD_BLOCKINSTASLICE, FLD_ORIGRESOURCEEXTID and FLD_TSVCONTROLLER_INVID are camel-case keys
   * without the pr prefix. FLD_ORIGRESOURCEEXTID holds origResExtID, a shortened form unlike
   * FLD_RESOURCEEXTID's resourceExtID, so the two never match.
   */
  public final static String FLD_BLOCKINSTASLICE       = "blockInstaSlice".intern();
  public final static String FLD_ORIGRESOURCEEXTID     = "origResExtID".intern();
  public final static String FLD_TSVCONTROLLER_INVID    = "tsvControllerInvId".intern();
  /**
   * The NKFLD_ block holds upper-case underscore column names. Several reappear under a second
   * constant name, such as PROJECT_ID, OBJECT_ID, OBJECT_TYPE, START_DATE and FINISH_DATE in the
   * EV set below, and each such pair is one interned object.
   */
  public final static String NKFLD_ID = "ID".intern();
  public final static String NKFLD_NAME = "NAME".intern();
  public final static String NKFLD_USER_NAME = "USER_NAME".intern();
  public final static String NKFLD_UNIT_ID = "UNIT_ID".intern();
  public final static String NKFLD_TABLE_NAME = "TABLE_NAME".intern();
  public final static String NKFLD_RECORD_ID = "RECORD_ID".intern();
  public final static String NKFLD_CREATED_DATE = "CREATED_DATE".intern();
  public final static String NKFLD_CREATED_BY = "CREATED_BY".intern();
  public final static String NKFLD_LAST_UPDATED_DATE = "LAST_UPDATED_DATE".intern();
  public final static String NKFLD_LAST_UPDATED_BY = "LAST_UPDATED_BY".intern();
  public final static String NKFLD_TYPE_ID="TYPE_ID".intern();
  public final static String NKFLD_UNIQUE_NAME="UNIQUE_NAME".intern();
  public final static String NKFLD_PARENT_ID="PARENT_ID".intern();
  public final static String NKFLD_DEPTH="DEPTH".intern();
  public final static String NKFLD_CATEGORY="CATEGORY".intern();
  public final static String NKFLD_DESCRIPTION="DESCRIPTION".intern();
  public final static String NKFLD_OBS_TYPE_CODE="OBS_TYPE_CODE".intern();
  public final static String NKFLD_IS_SYSTEM = "IS_SYSTEM".intern();
  public final static String NKFLD_IS_LEAF_ONLY = "IS_LEAF_ONLY".intern();
  public final static String NKFLD_OBS_LEVEL = "OBS_LEVEL".intern();
  public final static String NKFLD_BRANCH_UNIT_ID = "BRANCH_UNIT_ID".intern();
  public final static String NKFLD_IS_PROGRAM = "IS_PROGRAM".intern();
  public final static String NKFLD_IS_TEMPLATE = "IS_TEMPLATE".intern();
  public final static String NKFLD_SCENARIO_ID = "SCENARIO_ID".intern();
  public final static String NKFLD_RESOURCE_TYPE = "RESOURCE_TYPE".intern();
  public final static String NKFLD_IS_CHARGEABLE = "IS_CHARGEABLE".intern();
  public final static String NKFLD_DATE_OF_HIRE = "DATE_OF_HIRE".intern();
  /**
   * public static final and public final static are the same modifiers in a different order, and
   * in an interface both are implied anyway, so these lines behave exactly like their neighbours.
   */
  public static final String NKFLD_DATE_OF_TERMINATION = "DATE_OF_TERMINATION".intern();
  public static final String NKFLD_IS_ACTIVE = "IS_ACTIVE".intern();
  public final static String NKFLD_TYPE = "TYPE".intern();
  public final static String NKFLD_STAGE_IDENTIFIER="STAGE_IDENTIFIER".intern();
  public final static String NKFLD_PROCESS_CODE = "PROCESS_CODE".intern();
  public final static String NKFLD_STAGE_CODE = "STAGE_CODE".intern();
  public final static String NKFLD_MANAGER_ID = "MANAGER_ID".intern();
  public final static String NKFLD_GOAL_CODE = "GOAL_CODE".intern();
  public final static String NKFLD_RISK = "RISK".intern();
  public final static String NKFLD_STATUS_INDICATOR = "STATUS_INDICATOR".intern();
  public final static String NKFLD_STATUS_COMMENT = "STATUS_COMMENT".intern();
  public final static String NKFLD_PROGRESS = "PROGRESS".intern();
  public final static String NKFLD_STATUS = "STATUS".intern();
  public final static String NKFLD_CATEGORY_CODE = "CATEGORY_CODE".intern();
  public final static String NKFLD_ALIGNMENT = "ALIGNMENT".intern();
  public final static String NKFLD_INV_VERSION = "INV_VERSION".intern();
  public static final String NKFLD_INV_TCO = "INV_TCO".intern();      
  public final static String NKFLD_INV_SUPPLIER = "INV_SUPPLIER".intern();
  public final static String NKFLD_INV_POPULATION_SERVED = "INV_POPULATION_SERVED".intern();
  public final static String NKFLD_INV_LICENSE_COUNT = "INV_LICENSE_COUNT".intern();
  public final static String NKFLD_INV_FUNCTION_POINTS = "INV_FUNCTION_POINTS".intern();
  public final static String NKFLD_INV_TECHNOLOGY = "INV_TECHNOLOGY".intern();
  public final static String NKFLD_INV_PLATFORM = "INV_PLATFORM".intern();
  public final static String NKFLD_HAS_PLAN_BDG_OR_FCST = "HAS_PLAN_BDG_OR_FCST".intern();
  public final static String NKFLD_SYNC_INV_N_BDG_DATES = "SYNC_INV_N_BDG_DATES".intern();
  /**
   * The NKFLD_PLAN_ constants abbreviate PLANNED in their names, but their values spell it out, as
   * in PLANNED_CST_TOTAL. Searching the code for the value text therefore does not find the
   * constant name.
   */
  public final static String NKFLD_PLAN_CST_TOTAL = "PLANNED_CST_TOTAL".intern();
  public final static String NKFLD_PLAN_CST_START = "PLANNED_CST_START".intern();
  public final static String NKFLD_PLAN_CST_FINISH = "PLANNED_CST_FINISH".intern();
  public final static String NKFLD_IS_CALC_PV_INFO = "IS_CALC_PV_INFO".intern();
  public final static String NKFLD_PLANNED_NPV = "PLANNED_NPV".intern();
  public final static String NKFLD_PLANNED_ROI = "PLANNED_ROI".intern();
  public final static String NKFLD_PLANNED_BREAKEVEN = "PLANNED_BREAKEVEN".intern();
  public final static String NKFLD_PLAN_BEN_TOTAL = "PLANNED_BEN_TOTAL".intern();
  public final static String NKFLD_PLAN_BEN_START = "PLANNED_BEN_START".intern();
  public final static String NKFLD_PLAN_BEN_FINISH = "PLANNED_BEN_FINISH".intern();
  /**
   * Budget and forecast each get the same five suffixes, TOTAL, START, FINISH, ONHOLD and RESUME,
   * for CST and for REV. That gives twenty columns from here to NKFLD_FCST_REV_RESUME. The planned
   * set above has only TOTAL, START and FINISH, for CST and BEN.
   */
  public final static String NKFLD_BDGT_CST_TOTAL = "BUDGET_CST_TOTAL".intern();
  public final static String NKFLD_BDGT_CST_START = "BUDGET_CST_START".intern();
  public final static String NKFLD_BDGT_CST_FINISH = "BUDGET_CST_FINISH".intern();
  public final static String NKFLD_BDGT_CST_ONHOLD = "BUDGET_CST_ONHOLD".intern();
  public final static String NKFLD_BDGT_CST_RESUME = "BUDGET_CST_RESUME".intern();
  public final static String NKFLD_BDGT_REV_TOTAL = "BUDGET_REV_TOTAL".intern();
  public final static String NKFLD_BDGT_REV_START = "BUDGET_REV_START".intern();
  public final static String NKFLD_BDGT_REV_FINISH = "BUDGET_REV_FINISH".intern();
  public final static String NKFLD_BDGT_REV_ONHOLD = "BUDGET_REV_ONHOLD".intern();
  public final static String NKFLD_BDGT_REV_RESUME = "BUDGET_REV_RESUME".intern();
  public final static String NKFLD_FCST_CST_TOTAL = "FORECAST_CST_TOTAL".intern();
  public final static String NKFLD_FCST_CST_START = "FORECAST_CST_START".intern();
  public final static String NKFLD_FCST_CST_FINISH = "FORECAST_CST_FINISH".intern();
  public final static String NKFLD_FCST_CST_ONHOLD = "FORECAST_CST_ONHOLD".intern();
  public final static String NKFLD_FCST_CST_RESUME = "FORECAST_CST_RESUME".intern();
  public final static String NKFLD_FCST_REV_TOTAL = "FORECAST_REV_TOTAL".intern();
  public final static String NKFLD_FCST_REV_START = "FORECAST_REV_START".intern();
  public final static String NKFLD_FCST_REV_FINISH = "FORECAST_REV_FINISH".intern();
  public final static String NKFLD_FCST_REV_ONHOLD = "FORECAST_REV_ONHOLD".intern();
  public final static String NKFLD_FCST_REV_RESUME = "FORECAST_REV_RESUME".intern();
  public final static String NKFLD_IS_FCST_EQ_BDGT = "IS_FCST_EQ_BDGT".intern();
  /**
   * NKFLD_PROJECT_ID holds PROJECT_ID, the same text as NKFLD_EV_PROJECT_ID below. Both constants
   * refer to one interned string, so choosing between them changes only how the code reads, not
   * the resulting key.
   */
  public final static String NKFLD_PROJECT_ID = "PROJECT_ID".intern();
  public final static String NKFLD_FINANCIAL_TYPE = "FINANCIAL_TYPE".intern();
  /**
   * NKFLD_START and NKFLD_FINISH hold START_DATE and FINISH_DATE, which NKFLD_EV_START_DATE and
   * NKFLD_EV_FINISH_DATE repeat below. NKFLD_SCH_START and NKFLD_HARD_START hold different text.
   * The short constant names here are not their values.
   */
  public final static String NKFLD_START = "START_DATE".intern();
  public final static String NKFLD_FINISH = "FINISH_DATE".intern();
  public final static String NKFLD_AMOUNT = "AMOUNT".intern();
  public final static String NKFLD_CURRENCY_CODE = "CURRENCY_CODE".intern();
  public final static String NKFLD_OBJECT_TYPE = "OBJECT_TYPE".intern();
  public final static String NKFLD_OBJECT_ID = "OBJECT_ID".intern();
  public final static String NKFLD_REQUIREMENT_NAME = "REQUIREMENT_NAME".intern();
  public final static String NKFLD_ROLE_ID = "ROLE_ID".intern();
  public final static String NKFLD_TEAM_ID = "TEAM_ID".intern();
  public final static String NKFLD_IS_OPEN_TE = "IS_OPEN_TE".intern();    
  public final static String NKFLD_DURATION = "DURATION".intern();
  public final static String NKFLD_HOURS_PER_DAY = "HOURS_PER_DAY".intern();
  /**
   * The EV constants from here store column names that mostly lack any EV prefix, such as
   * PERIOD_NUMBER and IS_PROJECTED. The EV in the constant name says nothing about the stored
   * text.
   */
  public final static String NKFLD_EV_PERIOD_NUMBER="PERIOD_NUMBER".intern();
  public final static String NKFLD_EV_PERIOD_INTERVAL="PERIOD_INTERVAL".intern();
  public final static String NKFLD_EV_IS_PROJECTED = "IS_PROJECTED".intern();
  public final static String NKFLD_EV_PERIOD_START_DATE = "PERIOD_START_DATE".intern();
  public final static String NKFLD_EV_PERIOD_END_DATE = "PERIOD_END_DATE".intern();
  /**
   * NKFLD_EV_PROJECT_ID, NKFLD_EV_OBJECT_ID and NKFLD_EV_OBJECT_TYPE repeat the values of
   * NKFLD_PROJECT_ID, NKFLD_OBJECT_ID and NKFLD_OBJECT_TYPE above, and the two date constants
   * after them repeat NKFLD_START and NKFLD_FINISH. Each pair is a single string object.
   */
  public final static String NKFLD_EV_PROJECT_ID = "PROJECT_ID".intern();
  public final static String NKFLD_EV_OBJECT_ID = "OBJECT_ID".intern();
  public final static String NKFLD_EV_OBJECT_TYPE = "OBJECT_TYPE".intern();
  public final static String NKFLD_EV_START_DATE = "START_DATE".intern();
  public final static String NKFLD_EV_FINISH_DATE = "FINISH_DATE".intern();
  public final static String NKFLD_EV_BASE_START_DATE = "BASE_START_DATE".intern();
  public final static String NKFLD_EV_BASE_FINISH_DATE = "BASE_FINISH_DATE".intern();
  public final static String NKFLD_EV_EXP_FINISH_DATE = "EXP_FINISH_DATE".intern();
  public final static String NKFLD_EV_PCTCOMPLETE = "PCTCOMPLETE".intern();
  public final static String NKFLD_EV_BAC = "BAC".intern();
  public final static String NKFLD_EV_ETC = "ETC".intern();
  /**
   * The ITD and PTD sets each list the same five measures: ACWP, BCWP, BCWS, ACTSUM and ESTSUM.
   * ITD_ESTSUM is declared after EV_PERIOD_ID rather than with its four siblings. That changes
   * nothing, because no initializer here depends on another.
   */
  public final static String NKFLD_EV_ITD_ACWP = "ITD_ACWP".intern();
  public final static String NKFLD_EV_ITD_BCWP = "ITD_BCWP".intern();
  public final static String NKFLD_EV_ITD_BCWS = "ITD_BCWS".intern();
  public final static String NKFLD_EV_ITD_ACTSUM = "ITD_ACTSUM".intern();
  /**
   * NKFLD_BCWP_OVR has no EV in its constant name, yet its value begins EV_, as do the values of
   * NKFLD_EV_METHOD and NKFLD_EV_PERIOD_ID. NKFLD_EV_METHOD's value, EV_CALC_METHOD, also adds
   * CALC, so none of these three can be rebuilt from the constant name.
   */
  public final static String NKFLD_BCWP_OVR = "EV_BCWP_OVR".intern();
  public final static String NKFLD_EV_METHOD = "EV_CALC_METHOD".intern();
  public final static String NKFLD_EV_PERIOD_ID = "EV_PERIOD_ID".intern();
  public final static String NKFLD_EV_ITD_ESTSUM = "ITD_ESTSUM".intern();
  public final static String NKFLD_EV_PTD_ACWP = "PTD_ACWP".intern();
  public final static String NKFLD_EV_PTD_BCWP = "PTD_BCWP".intern();
  public final static String NKFLD_EV_PTD_BCWS = "PTD_BCWS".intern();
  public final static String NKFLD_EV_PTD_ACTSUM = "PTD_ACTSUM".intern();
  public final static String NKFLD_EV_PTD_ESTSUM = "PTD_ESTSUM".intern();
  /**
   * NKFLD_OBJECT_CODE holds ODF_OBJECT_CODE, while NKFLD_CODE on the next line holds plain CODE,
   * which FLD_BASELINE_CODE also holds. ODF_OBJECT_CODE and CODE compare unequal, so the two
   * constants select different columns.
   */
  public final static String NKFLD_OBJECT_CODE = "ODF_OBJECT_CODE".intern();
  public final static String NKFLD_CODE        = "CODE".intern();
  public final static String NKFLD_SCH_START = "SCHEDULE_START".intern();
  public final static String NKFLD_SCH_FINISH = "SCHEDULE_FINISH".intern();
  public final static String NKFLD_PRIORITY = "PRIORITY".intern();
  /**
   * NKFLD_OBS_UNIT holds RSF_OBS_UNIT, with a leading RSF_ that the constant name omits, while the
   * OBS table names above begin PRJ_OBS_. The constant name alone reveals neither prefix.
   */
  public final static String NKFLD_OBS_UNIT = "RSF_OBS_UNIT".intern();
  /**
   * HARD_CURVE, HARD_START, HARD_FINISH and HARD_SUM form a set of four columns. REQUEST_CURVE
   * after them is the upper-case counterpart of FLD_REQUESTCURVE, prRequestCurve, and the two are
   * distinct strings.
   */
  public final static String NKFLD_HARD_CURVE = "HARD_CURVE".intern();
  public final static String NKFLD_HARD_START = "HARD_START".intern();
  public final static String NKFLD_HARD_FINISH = "HARD_FINISH".intern();
  public final static String NKFLD_HARD_SUM = "HARD_SUM".intern();
  public final static String NKFLD_REQUEST_CURVE = "REQUEST_CURVE".intern();
  public final static String NKFLD_INV_ID="INV_ID".intern();
  /**
   * The labor set pairs five curve columns with five sum columns over ETC, ACT, EAC, BASELINE and
   * VARIANCE. Replacing _CURVE with SUM turns LABOR_ETC_CURVE into LABOR_ETCSUM, and the same
   * works for ACT, EAC and VARIANCE. For the baseline pair it would give LABOR_BASELINESUM, while
   * the stored sum is LABOR_BASESUM.
   */
  public final static String NKFLD_LABOR_ETC_CURVE = "LABOR_ETC_CURVE".intern();
  public final static String NKFLD_LABOR_ACT_CURVE = "LABOR_ACT_CURVE".intern();
  public final static String NKFLD_LABOR_EAC_CURVE = "LABOR_EAC_CURVE".intern();
  public final static String NKFLD_LABOR_BASELINE_CURVE = "LABOR_BASELINE_CURVE".intern();
  public final static String NKFLD_LABOR_VARIANCE_CURVE = "LABOR_VARIANCE_CURVE".intern();
  public final static String NKFLD_LABOR_ETCSUM = "LABOR_ETCSUM".intern();
  public final static String NKFLD_LABOR_ACTSUM = "LABOR_ACTSUM".intern();
  public final static String NKFLD_LABOR_EACSUM = "LABOR_EACSUM".intern();
  public final static String NKFLD_LABOR_BASESUM ="LABOR_BASESUM".intern();
  public final static String NKFLD_LABOR_VARIANCESUM = "LABOR_VARIANCESUM".intern();

  //Incident
  public final static String FLD_INCIACTCURVE = "INCIDENT_ACT_CURVE".intern();
  /**
   * The incident pair follows the curve-and-sum shape of the labor set but writes INCIDENT_ACT_SUM
   * with an underscore before SUM, where the labor sums, such as LABOR_ACTSUM, have none.
   */
  public final static String FLD_INCIACTSUM = "INCIDENT_ACT_SUM".intern();

//Permission
  public final static String CAN_ADDNEWRECORD = "prCanAddNewRecord".intern();
  /**
   * Permission keys begin here. The values of CAN_ADDNEWRECORD, CAN_EDITRECORD, CAN_DELETERECORD
   * and CAN_PUBLISH include Can after the pr prefix. The other CAN_ values below, such as
   * prApproveActuals and prTimeEntry, do not, so the CAN_ of the constant is not part of the
   * stored text.
   */
  public final static String CAN_EDITRECORD = "prCanEditRecord".intern();
  public final static String CAN_DELETERECORD = "prCanDeleteRecord".intern();
  public final static String CAN_APPROVEACTUALS = "prApproveActuals".intern();
  public final static String CAN_EDITPROJECTPLAN = "prEditProjectPlan".intern();
  /**
   * CAN_ENTERTIME holds prTimeEntry. This differs from TBL_TIMEENTRY's PRTimeEntry only in the
   * case of the first two letters, and from LCK_TIMEENTRY's ~prTimeEntry only by the leading
   * tilde. equals keeps all three apart, but equalsIgnoreCase would treat this key and the table
   * name as the same.
   */
  public final static String CAN_ENTERTIME = "prTimeEntry".intern();
  public final static String CAN_MODIFYBASELINE = "prModifyBaseline".intern();
  public final static String CAN_PUBLISH = "prCanPublish".intern();
  /**
   * The IS_ role keys hold pr-prefixed values that drop the Is, so IS_PROJECTMANAGER stores
   * prProjectManager. IS_PORTFOLIOMANAGER and IS_CAPACITYMANAGER are shorter still, prPortfolio
   * and prCapacity, so the value cannot be predicted from the constant name.
   */
  public final static String IS_TIMESHEETADMIN	 = "prTimeSheetAdmin".intern();
  public final static String IS_PROJECTAUTHOR = "prProjectAuthor".intern();
  public final static String IS_PROJECTMANAGER = "prProjectManager".intern();
  public final static String IS_PROJECTVIEWER	= "prProjectViewer".intern();
  public final static String IS_PROJECTOFFICER = "prProjectOfficer".intern();
  public final static String IS_RESOURCEMANAGER = "prResourceManager".intern();
  public final static String IS_METHODAUTHOR	 = "prMethodologyAuthor".intern();
  public final static String IS_PORTFOLIOMANAGER	 = "prPortfolio".intern();
  public final static String IS_CAPACITYMANAGER  = "prCapacity".intern();

  /**
   * The HAS_ keys, like CAN_CREATEPROJECT and the IS_ keys after it, carry no pr prefix.
   * HAS_PROJECTEDITMGMT holds ProjectEditManagement, the same text as IS_PROJECTEDITMANAGEMENT
   * below. The two constants are one interned string, and no check on the value can tell which
   * name supplied it.
   */
  public final static String HAS_PROJECTEDITMGMT = "ProjectEditManagement".intern();
  public final static String HAS_PROJECTEDITBASE = "ProjectEditBase".intern();
  public final static String HAS_RESOURCEDITBASE = "ResourceEditBase".intern();
  public final static String HAS_RESOURCEEDITMGMT = "ResourceEditManagement".intern();
  public final static String HAS_RESOURCESOFTBOOK = "ResourceSoftBook".intern();
  public final static String HAS_RESOURCEHARDBOOK = "ResourceHardBook".intern();

  public final static String CAN_CREATEPROJECT = "CreateProject".intern();
  public final static String IS_PROJECTENABLEMANAGEMENT = "ProjectEnableManagement".intern();
  public final static String IS_PROJECTEDITMANAGEMENT = "ProjectEditManagement".intern();
  public final static String IS_NIKU6PROJECTMANAGER = "ProjectManagerMgmt".intern();
//Lock
  public final static String LCK_IMPORTEXPORT = "prImportExport".intern();
  /**
   * This lock name and LCK_OVERALLOCATION start with a tilde, and the other lock names do not. The
   * tilde makes ~prTimeEntry a different string from the permission key CAN_ENTERTIME, so a lock
   * and a permission with otherwise equal text never compare equal.
   */
  public final static String LCK_TIMEENTRY = "~prTimeEntry".intern();
  public final static String LCK_APPROVE = "prApprove".intern();
  public final static String LCK_REMOTE = "prRemote".intern();
  public final static String LCK_OVERALLOCATION = "~prOverallocation".intern();
  public final static String LCK_METHOD = "prMethod".intern();
  public final static String LCK_UPDATETASKS = "prUpdateTasks".intern();
//Process
  public final static String PROC_POST = "prPost".intern();
  /**
   * The process names are pr-prefixed like the field keys. PROC_ADJUSTMENT's prAdjustment begins
   * with FLD_ADJUST's prAdjust, which also begins FLD_ADJUSTEDID, so only exact comparison keeps
   * the process name and these field keys apart.
   */
  public final static String PROC_ADJUSTMENT = "prAdjustment".intern();
  public final static String PROC_DISABLE = "prDisable".intern();
//Products
  public final static String PROD_CONNECT = "Niku Time".intern();
  /**
   * The product labels are plain words separated by spaces rather than pr keys. PROD_CONNECT above
   * and PROD_TEAM below hold identical text, so they are one interned object, and any lookup by
   * value returns the same result for both.
   */
  public final static String PROD_RESOURCE = "Niku Resourcer".intern();
  public final static String PROD_PUBLISHER = "Niku Publisher".intern();
  public final static String PROD_TEAM = "Niku Time".intern();
  public final static String PROD_WORKBENCH =     "Niku Workbench".intern();
  public final static String PROD_PLANNER = "Niku Planner".intern();
  public final static String PROD_DIRECTOR =	  "Niku Director".intern();
//Enums
  public final static String	ENUM_NOTESCATEGORY = "prNotesCategory".intern();
  /**
   * The ENUM_ and LIST_ names are pr-prefixed keys like the field names. ENUM_WBSLEVELNAME,
   * prWBSLevelName, is a different string from FLD_WBSLEVEL, prWBSLevel, though the field key is a
   * string prefix of it.
   */
  public final static String	ENUM_WBSLEVELNAME = "prWBSLevelName".intern();
//Lists
  public final static String	LIST_METHODLOADLIST = "prMethodLoadList".intern();
  public final static String	LIST_HOTLIST = "prHotList".intern();
//Effort Task name/code
  public final static String	EFFORT_TASK = "~rmw".intern();
//Unplanned Tasks Phase
  public final static String UNPLANNED_TASKS_PHASE = "~uptp".intern();
//Deleted Tasks Phase
  public final static String DELETED_TASKS_PHASE = "~dtp".intern();
  /**
   * CURVES_ADD and CURVES_SCALE hold the upper-case words ADD and SCALE rather than pr keys. The
   * three tilde codes just above, like two of the lock names, begin with ~, so none of them can
   * equal any pr-prefixed key or either of these two words.
   */
  public final static String CURVES_ADD	= "ADD".intern();
  public final static String CURVES_SCALE = "SCALE".intern();
}
