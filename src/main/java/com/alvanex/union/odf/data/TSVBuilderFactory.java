/*
 * Supplies one shared TSVBuilder whose concrete class is named by the configuration alias
 * "tsvBuilder". getInstance lazily calls createInstance, which makes a throwaway factory and calls
 * createBuilder. createBuilder resolves the class through ConfigurationManager, caches it in a
 * static field and instantiates it through its no-argument constructor. Each lookup or
 * instantiation failure is logged and yields null.
 */
package com.alvanex.union.odf.data;

import com.alvanex.union.config.ConfigurationException;
import com.alvanex.union.config.ConfigurationManager;
import com.alvanex.union.config.alias.ClassAlias;
import com.alvanex.union.log.NikuLogger;

public class TSVBuilderFactory
{

  //the configuration identifier
  static final String TSV_BUILDER_ID = "tsvBuilder";


  /**
   * Cached builder class, shared by all factories. The configuration lookup and Class.forName
   * repeat on each createBuilder call until one succeeds.
   */
  private static Class s_curveBuilderClass = null;
  private static final NikuLogger LOG =
          NikuLogger.getLogger("com.alvanex.union.odf.data.TSVBuilderFactory");
  private static volatile TSVBuilder _instance = null;
  private static final Object INSTANCE_LOCK = new Object();



  private TSVBuilderFactory()
  {
    
  }



  private TSVBuilder createBuilder()
  {

    if (s_curveBuilderClass == null)
    {
      ClassAlias alias = null;
      try
      {
        alias = ConfigurationManager.getInstance().getClassAlias(TSV_BUILDER_ID);
        s_curveBuilderClass = Class.forName(alias.getClassname());
      } catch (ConfigurationException cnfe)
      {
        // A missing alias is logged at info level when the instance id is "nsa" and as a warning
        // otherwise; in both cases the class stays null and null is returned.
        if (ConfigurationManager.getInstance().getInstanceId().equals("nsa"))
        {
          LOG.info("Unable to find TSV builder alias");
        } else
        {
          LOG.warn("Unable to find TSV builder alias");
        }

      } catch (ClassNotFoundException cnfe)
      {
        LOG.fatal("Unable to find TSV builder class", cnfe);
      }

    }


    if (s_curveBuilderClass != null)
    {
      try
      {
        return (TSVBuilder) (s_curveBuilderClass.newInstance());
      } catch (IllegalAccessException iae)
      {
        LOG.fatal("No access to TSV builder class", iae);

      } catch (InstantiationException ie)
      {
        LOG.fatal("Unable to instantiate TSV builder class", ie);

      } catch (RuntimeException ie)
      {
        LOG.fatal("Unable to instantiate TSV builder class", ie);

      }

    }

    return null;

  } // end createBuilder



  /**
   * If createInstance returns null, _instance stays null, so each later call takes the lock and
   * tries the lookup again.
   */
  public static TSVBuilder getInstance()
  {

    // Double-checked locking keeps the common path free of locks; the field is volatile, so no
    // thread sees a builder that is only partly built.
    if (_instance == null)
    {
      synchronized (INSTANCE_LOCK)
      {
        if (_instance == null)
        {
          _instance = createInstance();
        }
      }
    }
    return _instance;
  }



  static TSVBuilder createInstance()
  {

    TSVBuilderFactory factory = new TSVBuilderFactory( );
    return factory.createBuilder( );

  } // end createInstance

}
