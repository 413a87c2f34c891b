package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An environmental sensor's readings: "temperature" in °C and "humidity" in %. A reading the
 * sensor did not send is NaN. A sensor takes no commands; generateJSONObject gives its readings,
 * which is what a copy of the state is made from.
 */
public class IoTDeviceEnvironmentalSensorState extends IoTDeviceState {

    private final double temperature;
    private final double humidity;

    IoTDeviceEnvironmentalSensorState(IoTDevice.Type type, int index, JSONObject lastState) {
        super(type, index, lastState);
        temperature = lastState.optDouble("temperature");
        humidity = lastState.optDouble("humidity");
    }

    public double getTemperature() {
        return temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public boolean hasTemperature() {
        return !Double.isNaN(temperature);
    }

    public boolean hasHumidity() {
        return !Double.isNaN(humidity);
    }

    @Override
    protected void writeCommands(JSONObject commands) throws JSONException {
        if (hasTemperature()) commands.put("temperature", temperature);
        if (hasHumidity()) commands.put("humidity", humidity);
    }
}
