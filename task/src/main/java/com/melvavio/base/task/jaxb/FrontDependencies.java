package com.melvavio.base.task.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://jaxb.task.base.melvavio.com}FrontDependency" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "frontDependency"
})
@XmlRootElement(name = "FrontDependencies")
public class FrontDependencies {

    // JAXB reads and writes this field directly because access is FIELD. No setter exists, so
    // callers add items through the list that the getter returns.
    @XmlElement(name = "FrontDependency", required = true)
    protected List<FrontDependency> frontDependency;

    /**
     * Gets the value of the frontDependency property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FrontDependency }
     * 
     * 
     */
    public List<FrontDependency> getFrontDependency() {
        // Created on first access, so this getter never returns null. An empty wrapper gives an
        // empty list.
        if (frontDependency == null) {
            frontDependency = new ArrayList<FrontDependency>();
        }
        return this.frontDependency;
    }

}
