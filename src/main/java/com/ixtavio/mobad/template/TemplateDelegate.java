package com.ixtavio.mobad.template;

/**
 * What the SDK's caller installs to serve the delegate and interaction templates (42 and 2006).
 */
public interface TemplateDelegate {
}
