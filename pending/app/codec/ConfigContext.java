/*
 * Sets up a filter whose active filter is a new SessionBase, gives each its method from Defaults
 * and disables the session's own active filter.
 */
package app.codec;

import app.crypto.MethodSwitchFilter;

public class ConfigContext extends MethodSwitchFilter
{
    public SessionBase settings;
    
    public ConfigContext()
    {
        settings = new SessionBase();
        selector.method = Defaults.CONTEXT_METHOD;
        activeFilter = settings;
        settings.activeFilter.enabled = false;
        settings.selector.method = Defaults.SESSION_METHOD;
    }

}
