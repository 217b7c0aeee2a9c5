precision mediump float;

uniform vec3 u_LightPos;

varying vec3 v_Position;
varying vec4 v_Color;
varying vec3 v_Normal;

// Diffuse light from u_LightPos (eye space) over a fixed ambient share.
void main()
{
    vec3 normal = normalize(v_Normal);
    vec3 lightVector = normalize(u_LightPos - v_Position);
    float diffuse = max(dot(normal, lightVector), 0.0);
    gl_FragColor = vec4(v_Color.rgb * (0.4 + 0.6 * diffuse), v_Color.a);
}
