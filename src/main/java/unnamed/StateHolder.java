/*
 * Holds four StateValue and four StateSetting references. All of them start at the one shared
 * default instance of their type, created in the static block. Only firstSetting has a setter; the
 * other references are fixed after construction.
 */
package unnamed;

public class StateHolder
{

	private static final StateValue DEFAULT_VALUE;
	private static final StateSetting DEFAULT_SETTING;
	/**
	 * This initializer sees a non-null DEFAULT_VALUE, because static initialization completes
	 * before any instance exists.
	 */
	private StateValue firstValue = DEFAULT_VALUE;
	private StateValue secondValue;
	private StateValue thirdValue;
	private StateValue fourthValue;
	private StateSetting firstSetting;
	private StateSetting secondSetting;
	private StateSetting thirdSetting;
	private StateSetting fourthSetting;

	public void setFirstSetting(StateSetting setting)
	{
		this.firstSetting = setting;
	}

	public StateValue getFourthValue()
	{
		return this.fourthValue;
	}

	public StateValue getThirdValue()
	{
		return this.thirdValue;
	}

	public StateSetting getFourthSetting()
	{
		return this.fourthSetting;
	}

	public StateSetting getSecondSetting()
	{
		return this.secondSetting;
	}


	static
	{
		DEFAULT_VALUE = new StateValue();
		DEFAULT_SETTING = new StateSetting();
	}

	public StateHolder()
	{
		// The chained assignments make every slot alias the same default object until it is
		// replaced.
		this.secondValue = DEFAULT_VALUE;
		this.thirdValue = this.secondValue;
		this.fourthValue = this.thirdValue;
		this.firstSetting = DEFAULT_SETTING;
		this.secondSetting = this.firstSetting;
		this.thirdSetting = this.secondSetting;
		this.fourthSetting = this.thirdSetting;
	}

	public StateSetting getFirstSetting()
	{
		return this.firstSetting;
	}

	public StateValue getFirstValue()
	{
		return this.firstValue;
	}

	public StateValue getSecondValue()
	{
		return this.secondValue;
	}
	public StateSetting getThirdSetting()
	{
		return this.thirdSetting;
	}
}
