package com.alvanex.xmlserver.blob;

import com.alvanex.xmlserver.core.NkTime;
import com.alvanex.xmlserver.util.ClassUniqueIDUtil;

import java.io.IOException;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A curve that also carries a fiscal period type, start and finish period constraints and an
 * entity code. These fields are written after the base curve data both in bytes and in XML, so the
 * read order must match the write order.
 */
public class FiscalCurve extends NkCurve {

    private String fiscalPeriodType_ = null;
    private NkTime periodStartConstraint_ = null;
    private NkTime periodFinishConstraint_ = null;
    private String entityCode_ = null;

    /**
     *  Create a Fiscal Curve.
     *
     * @param  type type of the curve.
     * @param defaultRate Default rate of the curve.
     * @param fiscalPeriodType fiscal period type of the curve.
     */
    public FiscalCurve( int type,  double defaultRate, String fiscalPeriodType)
    {
        super(type, defaultRate);
        fiscalPeriodType_ = fiscalPeriodType;
    }

    /**
     *  Create a FiscalCurve from the array of bytes.
     *
     * @param bytes Bytes for the FiscalCurve object.
     */
    public FiscalCurve( byte[] bytes )
    {

        // Unchecked cast: bytes that hold some other stored class cause a ClassCastException here.
        // This constructor copies only selected fields from the decoded curve, so any new field
        // must be added here as well.
        FiscalCurve byteCurve = (FiscalCurve)PVInputStream.fromBytes( bytes );
        if ( byteCurve != null )
        {
            type_ = byteCurve.type_;
            segments_ = byteCurve.segments_;
            uniqueId_ = byteCurve.uniqueId_;
            fiscalPeriodType_ = byteCurve.fiscalPeriodType_;
            periodStartConstraint_ = byteCurve.periodStartConstraint_;
            periodFinishConstraint_ = byteCurve.periodFinishConstraint_;
            entityCode_ = byteCurve.entityCode_;
        } else
        {
            // For bytes that cannot be read, the result is an empty value curve with a default of
            // 0.0 and a new unique id.
            segments_ = new NkSegmentList( 0.0 );
            type_ = VALUECURVE;
            uniqueId_ = new Long( ClassUniqueIDUtil.getNextUniqueId() );
        }
    }

    /**
     *  Create a FiscalCurve from an XML element. In addition to the curve data, the
     *  fiscal period type, period constraints and entity code are read from its attributes.
     *
     * @param  curveElement_ Element representing a Curve.
     * @param  unitConversion  unit conversion
     */
    public FiscalCurve( Element curveElement_,  int unitConversion )
    {
        super( curveElement_, unitConversion );

        if ( curveElement_.hasAttribute( FISCAL_PERIOD_TYPE ) )
        {
            fiscalPeriodType_ = curveElement_.getAttribute( FISCAL_PERIOD_TYPE );
        }
        if ( curveElement_.hasAttribute( START_CONSTRAINT_ATTRIBUTE_NAME ) )
        {
            // A constraint string that does not parse gives null and is simply skipped, so the
            // constraint stays unset.
            Date d = parseXMLDateTime( curveElement_.getAttribute( START_CONSTRAINT_ATTRIBUTE_NAME ) );

            if ( d != null )
            {
                periodStartConstraint_ = new NkTime( d );
            }

        }
        if ( curveElement_.hasAttribute( FINISH_CONSTRAINT_ATTRIBUTE_NAME ) )
        {
            Date d = parseXMLDateTime( curveElement_.getAttribute( FINISH_CONSTRAINT_ATTRIBUTE_NAME ) );

            if ( d != null )
            {
                periodFinishConstraint_ = new NkTime( d );
            }
        }
        if ( curveElement_.hasAttribute( ENTITY_CODE ) )
        {
            entityCode_ = curveElement_.getAttribute( ENTITY_CODE );
        }
    }

    /**
     *  Create an empty fiscal curve
     */
    public FiscalCurve()
    {
    }

    /**
     *  Add the curve data to the Element specified.
     *
     * @param  dataElement_ Element to add the data to.
     * @param  name_ Name of the curve used to tag in the data.
     * @param  unitConversion  unit conversion
     */
    public void toRawXML( Element dataElement_, String name_, int unitConversion )
    {
        super.toRawXML( dataElement_, name_, unitConversion );
        Document doc = dataElement_.getOwnerDocument();
        if ( fiscalPeriodType_ != null )
        {
            Element elem = doc.createElement( name_ + "_periodType" );
            elem.setAttribute( VALUE_ATTRIBUTE_NAME, fiscalPeriodType_ );
            dataElement_.appendChild( elem );
        }
        if ( periodStartConstraint_ != null )
        {
            // The element name keeps the spelling "Contraint" as it is; readers of this output
            // must match it exactly.
            Element elem = doc.createElement( name_ + "_periodStartContraint" );
            elem.setAttribute( VALUE_ATTRIBUTE_NAME, periodStartConstraint_.stringValue() );
            dataElement_.appendChild( elem );
        }
        if ( periodFinishConstraint_ != null )
        {
            Element elem = doc.createElement( name_ + "_periodFinishConstraint" );
            elem.setAttribute( VALUE_ATTRIBUTE_NAME, periodFinishConstraint_.stringValue() );
            dataElement_.appendChild( elem );
        }

        if ( entityCode_ != null )
        {
            Element elem = doc.createElement( name_ + "_entityCode" );
            elem.setAttribute( VALUE_ATTRIBUTE_NAME, entityCode_ );
            dataElement_.appendChild( elem );
        }
    }

    /**
     *  Write this FiscalCurve as XML. If there is fiscal period type, fiscal period start
     *  constraint, fiscal period finish constraint or entity code object, then it writes those out as attributes
     *  of the xml row element.
     *
     * @param  timeScaleElement_ Time scale element of the curve
     * @param  rowElement_ Row to add the curve to
     * @param  columnName_ Column name to give the curve element
     * @param  unitConversion  unit conversion
     * @see NkCurve#toXML(Element,Element,String,int)
     */
    public void toXML( Element timeScaleElement_, Element rowElement_, String columnName_,  int unitConversion )
    {
        super.toXML( timeScaleElement_, rowElement_, columnName_, unitConversion );
        if ( fiscalPeriodType_ != null )
        {
            rowElement_.setAttribute( FISCAL_PERIOD_TYPE, fiscalPeriodType_ );
        }
        if ( periodStartConstraint_ != null )
        {
            rowElement_.setAttribute( START_CONSTRAINT_ATTRIBUTE_NAME, periodStartConstraint_.stringValue() );
        }
        if ( periodFinishConstraint_ != null )
        {
            rowElement_.setAttribute( FINISH_CONSTRAINT_ATTRIBUTE_NAME, periodFinishConstraint_.stringValue() );
        }
        if ( entityCode_ != null )
        {
            rowElement_.setAttribute( ENTITY_CODE, entityCode_ );
        }
        // Every output gets isFiscal="true", including a curve with no fiscal fields set, so
        // readers can pick the fiscal type.
        rowElement_.setAttribute( IS_FISCAL_ATTRIBUTE_NAME, "true" );

    }

    /**
     * Store the data associated with the curve in an Element and add it to the
     * documentElement_. If the includeDefaultSegments_ is true, then all data is stored
     * even if they have the same value as the default value. Then return the element.<br>
     * If there is fiscal period type, fiscal period start
     *  constraint, fiscal period finish constraint or entity code object, then it writes those out as attributes
     *  of the curve element.
     *
     * @param  elementName_ Name of the element for the curve
     * @param  docElement_ Parent to attach the curve element to
     * @param  includeDefaultSegments_  Include default segments in the xml?
     * @param  unitConversion  unit conversion
     * @return            Element containing the curve
     * @see NkCurve#toXML(String,Element,boolean,int)
     */
    public Element toXML( String elementName_, Element docElement_, boolean includeDefaultSegments_,
            int unitConversion )
    {

        Element elem = super.toXML( elementName_, docElement_, includeDefaultSegments_, unitConversion );
        // The parent method may return null, and in that case no fiscal attributes are added.
        if ( elem != null )
        {
            if ( fiscalPeriodType_ != null )
            {
                elem.setAttribute( FISCAL_PERIOD_TYPE, fiscalPeriodType_ );
            }
            if ( periodStartConstraint_ != null )
            {
                elem.setAttribute( START_CONSTRAINT_ATTRIBUTE_NAME, periodStartConstraint_.stringValue() );
            }
            if ( periodFinishConstraint_ != null )
            {
                elem.setAttribute( FINISH_CONSTRAINT_ATTRIBUTE_NAME, periodFinishConstraint_.stringValue() );
            }
            if ( entityCode_ != null )
            {
                elem.setAttribute( ENTITY_CODE, entityCode_ );
            }
            elem.setAttribute( IS_FISCAL_ATTRIBUTE_NAME, "true" );
        }

        return elem;
    }



    /**
     *  The id for this class.
     *
     * @return    class id of the fiscal curve
     */
    public int classID()
    {
        // The class id for this stored format; it must stay unique and unchanged for data already
        // saved.
        return 104;
    }

    /**
     * The fiscal period type of the object
     *
     * @return Fiscal period type
     */
    public String getFiscalPeriodType()
    {
        return fiscalPeriodType_;
    }

    /**
     * Set the fiscal period type of the object
     *
     * @param fiscalPeriodType_ type of fiscal period
     */
    public void setFiscalPeriodType( String fiscalPeriodType_ )
    {
        this.fiscalPeriodType_ = fiscalPeriodType_;
    }

    /**
     * Set the entity code
     *
     * @param entityCode Entity code
     */
    public void setEntityCode( String entityCode )
    {
        this.entityCode_ = entityCode;
    }

    /**
     * Get the entity code
     *
     * @return	Entity code
     */
    public String getEntityCode()
    {
        return this.entityCode_;
    }

    /**
     *  Save the contents of an FiscalCurve to a PVOutputStream.<br>
     *  Store fiscal information in the out stream.
     *
     * @param  outs  Output stream to put the curve.
     * @exception  IOException  Thrown if there is write errors.
     * @see NkCurve#saveTo(PVOutputStream)
     */
    public void saveTo( PVOutputStream outs )
            throws IOException
    {
        super.saveTo( outs );
        // Each optional field is written as a short flag, 1 for present or 0 for absent, followed
        // by the value when present. This order must match restoreFrom exactly.
        if ( fiscalPeriodType_ != null )
        {
            outs.writePVShort( 1 );
            outs.writePVString( fiscalPeriodType_ );
        } else
        {
            outs.writePVShort( 0 );
        }
        if ( periodStartConstraint_ != null )
        {
            outs.writePVShort( 1 );
            outs.writePVTime( periodStartConstraint_ );
        } else
        {
            outs.writePVShort( 0 );
        }
        if ( periodFinishConstraint_ != null )
        {
            outs.writePVShort( 1 );
            outs.writePVTime( periodFinishConstraint_ );
        } else
        {
            outs.writePVShort( 0 );
        }
        if ( entityCode_ != null )
        {
            outs.writePVShort( 1 );
            outs.writePVString( entityCode_ );
        } else
        {
            outs.writePVShort( 0 );
        }
    }

    /**
     *  Get the contents of an NkCurve from PVInputStream.<br>
     *  Replace the current contents of the fiscal curve.
     *
     * @param  ins  Input stream containing the curve.
     * @exception  IOException  Thrown if there are read errors.
     * @see NkCurve#restoreFrom(PVInputStream)
     */
    public void restoreFrom( PVInputStream ins )
            throws IOException
    {
        super.restoreFrom( ins );

        int hasFiscalPeriodType = ins.readPVShort();
        // An absent field leaves the current value in place rather than clearing it, so restoring
        // onto an object that already has values keeps them.
        if ( hasFiscalPeriodType == 1 )
        {
            fiscalPeriodType_ = ins.readPVString();
        }
        int hasPeriodStartConstraint = ins.readPVShort();
        if ( hasPeriodStartConstraint == 1 )
        {
            periodStartConstraint_ = ins.readPVTime();
        }
        int hasPeriodFinishConstraint = ins.readPVShort();
        if ( hasPeriodFinishConstraint == 1 )
        {
            periodFinishConstraint_ = ins.readPVTime();
        }
        int hasEntityCode = ins.readPVShort();
        if ( hasEntityCode == 1 )
        {
            entityCode_ = ins.readPVString();
        }

    }

    /**
     * Return a clone of this fiscal curve.
     *
     * @return Clone of this fiscal curve
     */
    public synchronized Object clone( )
    {
        // The fiscal fields are shared with the copy rather than copied; the NkTime constraints
        // are the same objects in both curves.
        FiscalCurve result = (FiscalCurve)super.clone();
        result.fiscalPeriodType_ = this.fiscalPeriodType_;
        result.periodStartConstraint_ = this.periodStartConstraint_;
        result.periodFinishConstraint_ = this.periodFinishConstraint_;
        result.entityCode_ = this.entityCode_;
        return result;
    }

    /**
     * Return a gapless copy of this curve that keeps the fiscal information.
     *
     * @return Gapless fiscal curve
     */
    public NkCurve getGaplessCurve( )
    {
        double defaultRate = this.getDefault( );
        // The fiscal fields are carried over by hand because the result comes from the fiscal
        // constructor and is then filled by the shared gapless routine.
        FiscalCurve result = new FiscalCurve( this.getType( ), defaultRate, this.fiscalPeriodType_ );
        result.entityCode_ = this.entityCode_;
        result.periodStartConstraint_ = this.periodStartConstraint_;
        result.periodFinishConstraint_ = this.periodFinishConstraint_;
        return getInternalGaplessCurve( result, defaultRate );
    }
}
