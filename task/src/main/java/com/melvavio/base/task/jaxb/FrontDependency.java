package com.melvavio.base.task.jaxb;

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
 *         &lt;element name="frontDependencyId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="frontJobIds" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="expParam" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="expDes" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "frontDependencyId",
    "frontJobIds",
    "expParam",
    "expDes"
})
@XmlRootElement(name = "FrontDependency")
public class FrontDependency {

    // Access is FIELD, so JAXB binds these fields directly and the setters are not used for
    // binding. The propOrder fixes the marshalled element order, and renaming a field breaks that
    // list. Every element is required and qualified in the package namespace. An absent element
    // leaves its field null when unmarshalled. Dependency extends this class and reads frontJobIds
    // as a comma-separated list.
    @XmlElement(required = true)
    protected String frontDependencyId;
    @XmlElement(required = true)
    protected String frontJobIds;
    @XmlElement(required = true)
    protected String expParam;
    @XmlElement(required = true)
    protected String expDes;

    /**
     * Gets the value of the frontDependencyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrontDependencyId() {
        return frontDependencyId;
    }

    /**
     * Sets the value of the frontDependencyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrontDependencyId(String value) {
        this.frontDependencyId = value;
    }

    /**
     * Gets the value of the frontJobIds property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrontJobIds() {
        return frontJobIds;
    }

    /**
     * Sets the value of the frontJobIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrontJobIds(String value) {
        this.frontJobIds = value;
    }

    /**
     * Gets the value of the expParam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpParam() {
        return expParam;
    }

    /**
     * Sets the value of the expParam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpParam(String value) {
        this.expParam = value;
    }

    /**
     * Gets the value of the expDes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpDes() {
        return expDes;
    }

    /**
     * Sets the value of the expDes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpDes(String value) {
        this.expDes = value;
    }

}
