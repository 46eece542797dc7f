/*
 * Answers the license and privacy URLs and the consent and region flags by asking the parent
 * first; each URL falls back to a built-in default when there is no parent or the parent returns
 * an empty string, and each flag is false without a parent.
 */
package app.core;

//Holds all links we need for the terms and conditions/privacy screen
public class LegalLinks
{
	private LegalLinks parent = null;
	
	public LegalLinks(LegalLinks parent)
	{
		this.parent = parent;
	}
	
	public LegalLinks()
	{
	}
	
	public String getLicenseUrl()
	{
		if(parent == null || parent.getLicenseUrl().isEmpty())
			return "https://sites.google.com/view/examplestudio/license-agreement";
		return parent.getLicenseUrl();
	}

	public boolean requiresConsent()
	{
		if(parent != null)
			return parent.requiresConsent();
		return false;
	}

	public String getPrivacyUrl()
	{
		if(parent == null || parent.getPrivacyUrl().isEmpty())
			return "https://sites.google.com/view/examplestudio/privacy-policy";
		return parent.getPrivacyUrl();
	}
	
	public boolean isRegionRestricted()
	{
		if(parent != null)
			return parent.isRegionRestricted();
		return false;
	}
}
