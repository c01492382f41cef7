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
 *         &lt;element name="jobId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="frontDependencyId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobMethod" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nextExecTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="execExpireMinute" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="maxExecTimes" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="context" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cron" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="firstExecDelaySeconds" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="jobStrategy" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "jobId",
    "jobName",
    "frontDependencyId",
    "jobMethod",
    "nextExecTime",
    "execExpireMinute",
    "maxExecTimes",
    "context",
    "cron",
    "firstExecDelaySeconds",
    "jobStrategy"
})
@XmlRootElement(name = "Job")
public class Job {

    // Element names follow the field names, and propOrder fixes the order in which elements are
    // written. All String elements are required and namespace-qualified. A missing one stays null
    // after unmarshalling, because JAXB does not enforce required without schema validation.
    @XmlElement(required = true)
    protected String jobId;
    @XmlElement(required = true)
    protected String jobName;
    @XmlElement(required = true)
    protected String frontDependencyId;
    @XmlElement(required = true)
    protected String jobMethod;
    // Kept as raw text; this class does not parse or check it.
    @XmlElement(required = true)
    protected String nextExecTime;
    // Primitive ints carry no required flag. An element missing from the input leaves the field at
    // 0, so a zero cannot be told apart from an absent value. If the text is not a valid int, the
    // field keeps 0.
    protected int execExpireMinute;
    protected int maxExecTimes;
    // Held as a single string; this class does not give the text any structure.
    @XmlElement(required = true)
    protected String context;
    // Stored verbatim; this class does not check the expression.
    @XmlElement(required = true)
    protected String cron;
    // Same zero default as the other int fields when the element is absent.
    protected int firstExecDelaySeconds;
    // Free text. No fixed set of values is enforced.
    @XmlElement(required = true)
    protected String jobStrategy;

    /**
     * Gets the value of the jobId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobId(String value) {
        this.jobId = value;
    }

    /**
     * Gets the value of the jobName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * Sets the value of the jobName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobName(String value) {
        this.jobName = value;
    }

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
     * Gets the value of the jobMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobMethod() {
        return jobMethod;
    }

    /**
     * Sets the value of the jobMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobMethod(String value) {
        this.jobMethod = value;
    }

    /**
     * Gets the value of the nextExecTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextExecTime() {
        return nextExecTime;
    }

    /**
     * Sets the value of the nextExecTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNextExecTime(String value) {
        this.nextExecTime = value;
    }

    /**
     * Gets the value of the execExpireMinute property.
     * 
     */
    public int getExecExpireMinute() {
        return execExpireMinute;
    }

    /**
     * Sets the value of the execExpireMinute property.
     * 
     */
    public void setExecExpireMinute(int value) {
        this.execExpireMinute = value;
    }

    /**
     * Gets the value of the maxExecTimes property.
     * 
     */
    public int getMaxExecTimes() {
        return maxExecTimes;
    }

    /**
     * Sets the value of the maxExecTimes property.
     * 
     */
    public void setMaxExecTimes(int value) {
        this.maxExecTimes = value;
    }

    /**
     * Gets the value of the context property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContext() {
        return context;
    }

    /**
     * Sets the value of the context property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContext(String value) {
        this.context = value;
    }

    /**
     * Gets the value of the cron property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCron() {
        return cron;
    }

    /**
     * Sets the value of the cron property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCron(String value) {
        this.cron = value;
    }

    /**
     * Gets the value of the firstExecDelaySeconds property.
     * 
     */
    public int getFirstExecDelaySeconds() {
        return firstExecDelaySeconds;
    }

    /**
     * Sets the value of the firstExecDelaySeconds property.
     * 
     */
    public void setFirstExecDelaySeconds(int value) {
        this.firstExecDelaySeconds = value;
    }

    /**
     * Gets the value of the jobStrategy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobStrategy() {
        return jobStrategy;
    }

    /**
     * Sets the value of the jobStrategy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobStrategy(String value) {
        this.jobStrategy = value;
    }

}
