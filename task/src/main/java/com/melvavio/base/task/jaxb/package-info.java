/**
 * Places every element bound by this package's classes in one namespace. Qualified form makes
 * local child elements carry that namespace too.
 */
@XmlSchema(namespace = "http://jaxb.task.base.melvavio.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.melvavio.base.task.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
