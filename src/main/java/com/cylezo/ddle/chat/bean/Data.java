/*
 * Holds one chat protocol packet: an integer command plus string fields, joined on the wire by two
 * tab characters. Packets built in code keep their fields without the command, but packets parsed
 * from a received line keep the command as values[0], so field indexes differ by one between the
 * two forms.
 */
package com.cylezo.ddle.chat.bean;

import com.cylezo.ddle.util.NumberUtils;

public class Data {
	// 标识字段
	private int cmd = -1;
	// 根据cmd标识符，代表相应的意义值
	private String value = null;

	private String[] values = null;
	private String split = "\t\t";

	public Data(int cmd, String value) {
		this.cmd = cmd;
		this.value = value;
		values = new String[1];
		values[0] = value;
	}
	
	public Data(int cmd, String[] values) {
		this.cmd = cmd;
		this.value = values[0];
		this.values = values;
	}
	
	public Data(String str) {
		values  = str.split(split);
		// If the line has a single field or its first field is not all digits, cmd stays -1 and
		// value stays null, so a handler's switch falls to its default.
		if(values.length > 1 && NumberUtils.isDigits(values[0])) {
			cmd = Integer.parseInt(values[0]);
			value = values[1];
		}
	}

	/**
	 * @return the cmd
	 */
	public int getCmd() {
		return cmd;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	public String getValue(int i) {
		return values[i];
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	@Override
	public String toString() {
		String str = null;
		if (values.length == 1) {
			str = new StringBuilder().append(cmd).append(split)
					.append(values[0]).toString();
		} else {
			StringBuilder sb = new StringBuilder(values.length * 3);
			for (int i = 0, len = values.length - 1; i < len; i++) {
				sb.append(values[i]).append(split);
			}
			sb.append(values[values.length - 1]);
			// Example: cmd 2 with {"2$7","0"} becomes 2, 2$7 and 0 joined by double tabs, followed
			// by \r\n.
			str = new StringBuilder().append(cmd).append(split)
					.append(sb.toString()).append("\r\n").toString();
		}
		return str;
	}

}
