/*
 * Declares a time-varying value held as a list of dated segments with rates and a default value.
 * Alongside it are the constants that name its curve types, statuses, tables and XML tags. Callers
 * read it through rates, sums and averages over date ranges. They change it by segment, by whole
 * curve or by rate arithmetic, and move dates by work time or uniform time. It is written to XML
 * or, through Bytes, to a byte array. FiscalCurve is one implementation; it adds a fiscal period
 * type, period constraints and an entity code.
 */
package com.alvanex.union.odf.data;

import com.alvanex.union.utility.Bytes;

import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

public interface TimeSlicedValue extends Bytes
{
    /**
     * Curve type codes returned by getType; RATECURVE and PERCENTAGECURVE share the value 1, so a
     * comparison on type cannot tell them apart.
     */
    public final static int RATECURVE = 1;
    public final static int PERCENTAGECURVE = RATECURVE;
    /**
     * RATE_TYPE aliases PERCENTAGE_TYPE, so both names give the same string, "percentage".
     */
    public final static String PERCENTAGE_TYPE = "percentage";
    public final static String RATE_TYPE = PERCENTAGE_TYPE;
    public final static int VALUECURVE = 2;
    public final static String VALUE_TYPE = "value";
    /**
     * 24 hours times 3,600,000 milliseconds per hour gives 86,400,000. That fits in an int, but
     * int arithmetic overflows once it is multiplied by 25 or more days, since 25 days is
     * 2,160,000,000.
     */
    public final static int MILLIS_IN_DAY = 86400000;
    public final static int MONEYCURVE = 3;
    public final static String MONEY_TYPE = "money";
    /**
     * Status codes 1 to 3 reuse the numbers of the curve type codes above, so a bare int does not
     * show which set it belongs to.
     */
    public final static int TSV_MODIFIED = 1;
    public final static int TSV_SLICE_PROCESSING = 2;
    public final static int TSV_SLICES_EXPIRED = 3;
    /**
     * Segment element and attribute names used in curve XML. FiscalCurve reads FISCAL_PERIOD_TYPE,
     * START_CONSTRAINT_ATTRIBUTE_NAME, FINISH_CONSTRAINT_ATTRIBUTE_NAME and ENTITY_CODE from a
     * curve element's attributes. It writes them back along with IS_FISCAL_ATTRIBUTE_NAME set to
     * "true".
     */
    public static final String SEGMENT_ELEMENT_TAG = "segment";
    public static final String START_ATTRIBUTE_NAME = "start";
    public static final String FINISH_ATTRIBUTE_NAME = "finish";
    public static final String FINISH_CONSTRAINT_ATTRIBUTE_NAME = "finishConstraint";
    public static final String START_CONSTRAINT_ATTRIBUTE_NAME = "startConstraint";
    public static final String RATE_ATTRIBUTE_NAME = "rate";
    public static final String VALUE_ATTRIBUTE_NAME = "value";
    public static final String TYPE_ATTRIBUTE_NAME = "type";
    public static final String DEFAULT_ATTRIBUTE_NAME = "default";
    public static final String DEFAULT_SEGMENT_ATTRIBUTE_NAME = "isDefaultSegment";
    public static final String START_FINISH_VALUE_ATTRIBUTE_NAME = "startFinishValue";
    public static final String UNIT_CONVERSION_ATTRIBUTE_NAME = "unitConversion";
    public static final String FISCAL_PERIOD_TYPE = "fiscalPeriodType";
    public static final String ENTITY_CODE = "entityCode";
    public static final String IS_FISCAL_ATTRIBUTE_NAME = "isFiscal";
    /**
     * Name prefixes for slice status columns, slice tables and segment slice tables.
     */
    public static final String SLICE_STATUS_COLUMN_PREFIX = "odf_ss_";
    public static final String SLICE_TABLE_PREFIX = "ODF_SL_";
    public static final String SEGMENT_SLICE_TABLE_PREFIX = "ODF_SSL_";
    /**
     * Infixes and tag names used when curves are written in time-scaled form.
     */
    public final static String TS_TAG_INFIX = "__ts";
    public final static String TS_SCALE_ATTR_TAG = "timeScaledAttrTagN";
    public final static String TS_PERIOD_COUNT_ATTR_TAG = "periodCount";
    public final static String TSV_TIMESCALE_TAG = "timeScale";
    public final static String TSV_START_TAG = "timeScaleStart";
    public final static String TSV_PERIODS_TAG = "timeScalePeriods";
    public final static String TSV_SUM_INFIX = "__sum";
    public final static String TSV_START_INFIX = "__start";
    public final static String TSV_FINISH_INFIX = "__finish";
    public final static String NONE = "none";
    public final static String HOUR = "hour";
    public final static int IS_FISCAL_TSV = 1;

    public int getType( );

    public TSVSegmentList getSegmentList( );

    public double getDefault( );

    public void setDefault( double defaultValue_ );

    public Date getStartDate( );

    public Date getFinishDate( );

    public Date getFirstWorktimeDate( );

    public Date getLastWorktimeDate( );

    public double getRate( Date date_ );

    public double getSum( Date start_, Date finish_ );

    public double getSum( );

    public double getAverage( Date start_, Date finish_ );

    public double getAverage( );

    public boolean isZero( );

    public void clipSegment( Date start_, Date finish_ );

    public void resetSegment( Date start_, Date finish_ );

    public void addRate( double rate_ );

    public void subRate( double rate_ );

    public void scaleRate( double scale_ );

    public void divideRate( double scale_ );

    public void addSegment( Date start_, Date finish_, double rate_,
            TSVCalendar calendar_ );

    public void subSegment( Date start_, Date finish_, double rate_,
            TSVCalendar calendar_ );

    public void setSegment( Date start_, Date finish_, double rate_,
            TSVCalendar calendar_ );

    public void scaleSegment( Date start_, Date finish_, double scale_,
            TSVCalendar calendar_ );

    public void divideSegment( Date start_, Date finish_, double scale_,
            TSVCalendar calendar_ );

    public void addCurve( TimeSlicedValue curve_ );

    public void subCurve( TimeSlicedValue curve_ );

    public void setCurve( TimeSlicedValue curve_ );

    public void scaleCurve( TimeSlicedValue curve_ );

    public void divideCurve( TimeSlicedValue curve_ );

    public Date addWorktime( Date start_, double hours_ );

    public Date subWorktime( Date start_, double hours_ );

    public Date addUniform( Date start_, double hours_ );

    public Date subUniform( Date start_, double hours_ );

    public void shift( TSVCalendar shiftCal_, int millisecs_ );

    public int diffWorktime( Date start_, Date finish_ );

    public void floor( Date start_, Date finish_, double floor_ );

    public void ceil( Date start_, Date finish_, double ceiling_ );

    public boolean lessThan( Date start_, Date finish_, double rate_ );

    public boolean greaterThan( Date start_, Date finish_, double rate_ );

    public boolean lessThan( TimeSlicedValue curve_ );

    public boolean greaterThan( TimeSlicedValue curve_ );

    public double[] getListValues( List timeSlices );

    public double[] getListValuesNoSum( List timeSlices );

    public void setDisplayOverrides( Date start_, Date finish_, Number value_ );

    public void optimize( );

    public void collapse( TSVCalendar calendar_ );

    public void optimizeByRate( );

    /**
     * Returns the element built for the curve under docElement. FiscalCurve adds its fiscal
     * attributes to it only when the returned element is non-null.
     */
    public Element toXML( String elementName, Element docElement,
            boolean ignoreDefaultSegments, int unitConversion );

    /**
     * FiscalCurve's version of this overload puts its fiscal attributes and isFiscal "true" on the
     * row element, not on a curve element.
     */
    public void toXML( Element timeScaleElement, Element rowElement,
            String columnName, int unitConversion );

    /**
     * FiscalCurve appends one child element for each fiscal field that is set. Each child is named
     * from name plus a fixed suffix and holds the field in its value attribute.
     */
    public void toRawXML( Element dataElement, String name, int unitConversion );

    public boolean needsMultiplier( int unitConversion );

    /**
     * FiscalCurve keeps these two fields through XML, its byte stream form, clone and
     * getGaplessCurve.
     */
    public String getFiscalPeriodType( );

    public void setFiscalPeriodType( String fiscalPeriodType_ );

    public String getEntityCode( );

    public void setEntityCode( String entityCode_ );

}
