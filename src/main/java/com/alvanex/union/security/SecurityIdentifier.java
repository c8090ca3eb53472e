package com.alvanex.union.security;

import java.util.Locale;

/**
 * Identifies the user that a thread works for; it carries the user's language.
 */
public class SecurityIdentifier
{
  private Locale languageLocale_;

  /**
   * @param languageLocale the user's language
   */
  public SecurityIdentifier(Locale languageLocale)
  {
    // Kept as given; a null locale is not rejected.
    languageLocale_ = languageLocale;
  }

  /**
   * @return the user's language
   */
  public Locale getLanguageLocale()
  {
    return languageLocale_;
  }
}
