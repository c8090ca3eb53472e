/*
 * Holds the metadata of one field, filled either directly through the long constructor or derived
 * from an ODF Attribute. The attribute path turns the data type, extended type, flags, lookup name
 * and owning table into plain values through private static mapping helpers. For such fields the
 * caption is not stored: getCaption reads the attribute's display name on each call, in the
 * language of the current thread's security identifier. Finding the table queries the shared
 * object controller; if that fails, the failure is logged and the table stays null.
 */
package com.alvanex.xmlserver.xql.util;

import com.alvanex.union.odf.ObjectControllerFactory;
import com.alvanex.union.odf.Table;
import com.alvanex.union.odf.object.Attribute;
import com.alvanex.union.odf.object.ODFObject;
import com.alvanex.union.odf.object.schema.types.DataType;
import com.alvanex.union.odf.object.schema.types.ExtendedType;
import com.alvanex.union.security.SecurityIdentifier;
import com.alvanex.union.utility.UtilityThreadLocal;
import com.alvanex.xmlserver.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class Field {
  int id_;
  String tableName_;
  String name_;
  String caption_;
  int type_;
  int length_;
  int extType_;
  String enumName_;
  String enumCaption_;
  int flags_;

  /**
   * Non-null only for fields built from an attribute; getCaption checks it to choose between the
   * attribute's display name and caption_.
   */
  Attribute attr_ = null;
  
  public Field(String name, String objectName, Attribute attr) {
    attr_ = attr;
    name_ = name;
	// Both type codes depend on the data type and the extended type together, so each helper
	// receives both.
	type_ = Field.getODFDataType(attr.getDataType(), attr.getExtendedType());
	extType_ = Field.getODFExtendedDataType(attr.getDataType(), attr.getExtendedType());
	flags_ = Field.getODFFlags(attr);
	length_ = 0;
	// A null size leaves the length at 0.
	Integer size = attr.getSize();
	if (size != null) {
	  length_ = size.intValue();
	}
	enumName_ = Field.getODFEnumName(attr, name);
	caption_ = null; //no display name or key
	enumCaption_ = null;  // no enumKey
	id_ = -1; //no field ID
	// Searches the named object's attributes for this internal name; the result is null if the
	// object, the attribute or its table is not found.
	tableName_ = Field.getTableForODFField(objectName, attr.getInternalName());
  }

  public Field(int id, String tableName, String name, String caption, int type,
	  int length, int extType, String enumName, String enumCaption,
	  int flags) {	
	id_ = id;
	tableName_ = tableName;
	name_ = name;
	caption_ = caption;
	type_ = type;
	length_ = length;
	extType_= extType;
	enumName_ = enumName;
	enumCaption_ = enumCaption;
	flags_ = flags;
	
	// Only for field prPctComplete of these three tables, caption_ is replaced with
	// prPctCompleteAtStart, overriding the caption argument.
	if (tableName != null) {
	  if (((tableName.equals("PRProject")) || (tableName.equals("PRJ_PROJECTS")) || (tableName.equals("SRM_WORK_PROJECTS_V"))) && (name.equals("prPctComplete"))) {
	    this.caption_ = "prPctCompleteAtStart";
	  }
	}
  }

  public int getID() {
    return id_;
  }

  public String getTableName() {
    return tableName_;
  }

  public String getName() {
    return name_;
  }

  public String getCaption() {
    String caption = caption_;
	// The two branches pass different strings: a thread locale goes in as Locale.toString, such as
	// "en_US", while the default locale goes in as its language only, such as "en".
	if (attr_ != null) {
      SecurityIdentifier secId = UtilityThreadLocal.getSecurityIdentifier();
      if (secId != null) {
        caption = attr_.getDisplayName(secId.getLanguageLocale().toString());
      } else {
        caption = attr_.getDisplayName(Locale.getDefault().getLanguage());
      }
    }
    return caption;
  }

  public int getType() {
    return type_;
  }

  public int getLength() {
    return length_;
  }

  public int getExtType() {
    return extType_;
  }

  public String getEnumName() {
    return enumName_;
  }

  public String getEnumCaption() {
    return enumCaption_;
  }

  public int getFlags() {
    return flags_;
  }

  /**
   * Caption, length, enum names and flags are left out of this text.
   */
  public String toString() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("Field: id =").append(id_);
	buffer.append(" name=").append(name_);
	buffer.append(" table=").append(tableName_);
	buffer.append(" type= ").append(type_);
	buffer.append(" extType= ").append(extType_);

	return buffer.toString();
  }
  
  // maps the ODF data type (and extended type) to the xmlserver value type code
  private static int getODFDataType(DataType dataType, ExtendedType extType) {
	// Data type codes not handled below map to 0.
	int type = 0;
	switch (dataType.getType()) {
	  case 0:
	    type = 1;
	    break;
	  case 1:
		// Data type 1 maps to 4 unless its extended type is 2, 3 or 4; for example, extended type
		// 3 gives 8.
		type = 4;
		if (extType != null) {
		  switch (extType.getType()) {
		    case 2:
			case 3:
			case 4:
			  type = 8;
			  break;
			default:
			  break;
		  }
		}
	    break;
	  case 2:
		type = 11;
		break;
	  case 3:
	    type = -2;
	    break;
	  default:
	    break;
	}
	return type;
  }

  // maps the ODF data type (and extended type) to the xmlserver extended value type code
  private static int getODFExtendedDataType(DataType type, ExtendedType extType) {
	// Combinations not matched below, including every case of data type 3, give 0.
	int extendedType = 0;
	switch (type.getType()) {
	  case 0:
		// Data type 0 gets an extended code only when its extended type is 0.
		if (extType != null && extType.getType() == 0) {
		  extendedType = 125;
		}
		break;
	  case 1:
		if (extType != null) {
		  switch (extType.getType()) {
			case 0:
			  extendedType = 125;
			  break;
			case 1:
			  extendedType = 123;
			  break;
			case 3:
			  extendedType = 124;
			  break;
			case 4:
			  extendedType = 120;
			  break;
			default:
			  break;
		  }
		}
		break;
	  case 2:
		// Data type 2 defaults to 121 even with no extended type, and only extended type 5 changes
		// it to 122.
		extendedType = 121;
		if (extType != null) {
		  if (extType.getType() == 5) {
		    extendedType = 122;
		  }
		}
		break;
	  default:
	    break;
	}
	return extendedType;
  }

  private static int getODFFlags(Attribute attr) {
	// Each condition adds a distinct power of two, so the sum works as a bit mask: virtual,
	// editable and private together give 1 + 4 + 2 = 7.
	int flags = 0x00;
	// virtual
	if (attr.isVirtual()) {
	  flags = flags + 1;
	}
	// updateable
	if (attr.isEditable()) {
	  flags = flags + 4;
	}
	// private
	if (attr.isPrivate()) {
	  flags = flags + 2;
	}
	// Extended type 6 adds 16 on top of the other bits.
	if (attr.getExtendedType() != null && attr.getExtendedType().getType() == 6) {
	  flags = flags + 16;
	}
	return flags;
  }

  private static String getODFEnumName(Attribute attr, String name) {
    return attr.getLookupType();
  }

  private static String getTableForODFField(String object, String attrName) {
    String table = null;
	
	try {
	  ODFObject odfObj = ObjectControllerFactory.instance().getODFObject(object);
	  if (odfObj != null) {
		Collection attrs = odfObj.getAttributes();
		if (attrs != null) {
		  Iterator iter = attrs.iterator();
		  // The first attribute whose internal name or column name matches, ignoring case, ends
		  // the search, even if its table is null.
		  while (iter.hasNext()) {
		    Attribute attr = (Attribute) iter.next();
			  if (attr.getInternalName().equalsIgnoreCase(attrName)) {
			    Table t = attr.getTable();
			    if (t != null) {
			      table = t.getName();
                }	
				break;	
			  } else if (attr.getColumnName() != null && attr.getColumnName().equalsIgnoreCase(attrName)) {
				Table t = attr.getTable();
				if (t != null) {
				  table = t.getName();
				}
			    break;
			  }
		  }
		}
	  }
	} catch (Exception e) {
	  // Only the names are logged, not the exception, and the table stays null.
	  Logger.out.error("Exception occurring getting table for field " + attrName + " for object " + object);
	}
    return table;
	
  }
	
}
